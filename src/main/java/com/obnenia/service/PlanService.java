/*
 * Stores class plans locally and serves them one week at a time, using the start and end strings
 * that DateUtil.getWeekRange returns for a date; syncPlans refreshes the current week from the
 * server.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.CourseListAPI;
import com.obnenia.api.params.CourseListPm;
import com.obnenia.dao.PlanDao;
import com.obnenia.entity.PlanEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

public final class PlanService extends BaseService {
    private PlanDao planDao;

    public PlanService(Context context) {
        super(context);
        planDao = (PlanDao) initSession().getDao(PlanEntity.class);
    }

    public List getPlansByDate(int classId, Date date) {
        String[] betweens = DateUtil.getWeekRange(date);
        return planDao.getBetweenPlanList(classId, betweens[0], betweens[1]);
    }

    public List syncPlans(CourseListPm pm) throws LalaHttpException, JSONException {
        List list = null;
        pm.setTodayDate(DateUtil.formatNow("yyyy-MM-dd"));
        BaseAPI api = new CourseListAPI(context, pm);
        if (api.doPost()) {
            Date now = new Date();
            String[] betweens = DateUtil.getWeekRange(now);
            // The current week's plans for the class are deleted before the response is inserted,
            // so rows the server no longer returns drop out. The same now is used for the delete
            // and for the read that follows, so both cover one week.
            planDao.delPlan(pm.getClassId(), betweens[0], betweens[1]);
            list = (List) api.getHandleResult();
            planDao.insertOrReplaceInTx(list);
            list = getPlansByDate(pm.getClassId(), now);
        }
        // A failed post returns null rather than the stored plans.
        return list;
    }
}
