/*
 * Stores a student's performance records locally, refreshes them from the server and reads them
 * back for a chosen period. syncPerformances sends the last stored refresh time and upserts the
 * returned records. It also saves any returned models through PerformanceModelService, after
 * computing each model's pinyin. It then stores the new time and answers from the database through
 * getPerformancesByPeriod, whether or not the post succeeded. StudentService adds single records
 * through savePerformance.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.EvaluationInfoAPI;
import com.obnenia.api.params.EvaluationInfoPm;
import com.obnenia.dao.PerformanceDao;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.entity.PerformanceModelEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class PerformanceService extends BaseService {
    private PerformanceDao performanceDao;

    public PerformanceService(Context context) {
        super(context);
        performanceDao = (PerformanceDao) initSession().getDao(PerformanceEntity.class);
    }

    /**
     * Builds a start date for period 1 (today), 2 (this week's Monday) or 3 (the first of this
     * month) and passes it to the DAO with the student id; any other period leaves the string
     * empty.
     */
    public List getPerformancesByPeriod(int studentId, int period) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String time = "";
        switch (period) {
            case 1:
                // Calendar.MONTH is zero-based, hence the plus one; the fields are not
                // zero-padded, so month 3 day 5 reads as year-3-5 until it goes through
                // convertDateFormat below.
                time = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                break;
            case 2:
                // start of the current week (Monday)
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK counts Sunday as 1 and Monday as 2. For a Wednesday (4) the offset
                // is -2; a Sunday ends its week, so its offset is -6.
                int offset = dayOfWeek == Calendar.SUNDAY ? -6 : 2 - dayOfWeek;
                // A day value below 1 relies on the default lenient Calendar to roll back: on day
                // 2, a Wednesday, the offset of -2 gives day 0, which resolves to the last day of
                // the previous month.
                calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) + offset);
                time = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                time = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-1";
                break;
        }
        time = DateUtil.convertDateFormat(time, "yyyy-MM-dd");
        return performanceDao.getPerformanceByStudentId(studentId, time);
    }

    /**
     * Returns a map holding STATUS, the post's status, and DATA, the locally stored records for
     * the period, on success and failure alike.
     */
    public Map syncPerformances(EvaluationInfoPm pm, int period) throws LalaHttpException, JSONException {
        RefreshTimeService rs = new RefreshTimeService(context);
        int studentId = pm.getStudentId();
        RefreshTimeEntity entity = rs.getRefreshTimeByStudentId(studentId);
        if (entity == null) pm.setTime("");
        else pm.setTime(entity.getUpdateTime());
        BaseAPI api = new EvaluationInfoAPI(context, pm);
        if (api.doPost()) {
            Map<String, ?> map = (Map<String, ?>) api.getHandleResult();
            List<PerformanceEntity> list = (List<PerformanceEntity>) map.get("PERFORMANCELIST");
            performanceDao.insertOrReplaceInTx(list);
            List<PerformanceModelEntity> models = (List<PerformanceModelEntity>) map.get("PERFORMANCEMODELLIST");
            if (models.size() > 0) {
                PerformanceModelService ps = new PerformanceModelService(context);
                for (PerformanceModelEntity item : models) {
                    // Each model gets its pinyin computed from its name before it is stored.
                    item.setPinyin(DeviceUtil.getPinyin(item.getName()));
                }
                ps.savePerformanceModels(models);
            }
            String refreshTime = map.get("UPDATETIME").toString();
            // The new time is stored under action type 9 with class id -2;
            // getRefreshTimeByStudentId reads action type 9 at the start. The upsert is written
            // out here in the same way as RefreshTimeService.saveRefreshTime.
            entity = rs.getRefreshTime(studentId, -2, 9);
            if (null == entity) {
                entity = new RefreshTimeEntity();
                entity.setActionType(9);
                entity.setUpdateTime(refreshTime);
                entity.setUserId(studentId);
                entity.setClassId(-2);
                rs.insertRefreshTime(entity);
            } else {
                entity.setUpdateTime(refreshTime);
                rs.updateRefreshTime(entity);
            }
        } else {
            switch (api.getStatus()) {
                // On a failed post with status 60018, AccountService.switchStudent is called for
                // this student; other statuses reach the caller only through STATUS.
                case 60018:
                    new AccountService(context, 60018).switchStudent(studentId);
                    break;
            }
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("STATUS", api.getStatus());
        map.put("DATA", getPerformancesByPeriod(studentId, period));
        return map;
    }

    public void savePerformance(PerformanceEntity entity) {
        performanceDao.insert(entity);
    }
}
