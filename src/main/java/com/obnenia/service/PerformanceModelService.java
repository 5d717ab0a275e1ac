/*
 * Keeps performance model rows in the local database and refreshes them from the server. The sync
 * reads the stored refresh time for the student and class under action type 6 and sends it with
 * the request. It then upserts the returned rows, stores the server's new time under the same key,
 * and reads the rows back from the database. PerformanceService and StudentService also write rows
 * here and look them up by flower id.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.EvaluationTypeDetailAPI;
import com.obnenia.api.params.EvaluationTypeDetailPm;
import com.obnenia.dao.PerformanceModelDao;
import com.obnenia.entity.PerformanceModelEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class PerformanceModelService extends BaseService {
    private PerformanceModelDao performanceModelDao;

    public PerformanceModelService(Context context) {
        super(context);
        performanceModelDao = (PerformanceModelDao) initSession().getDao(PerformanceModelEntity.class);
    }

    public List getPerformanceModels(int classId) {
        return performanceModelDao.getPerformanceModel(classId, 1, 0);
    }

    public List syncPerformanceModels(EvaluationTypeDetailPm pm) throws LalaHttpException, JSONException {
        List<PerformanceModelEntity> list = null;
        int studentId = pm.getRelationId();
        int classId = pm.getClassId();
        RefreshTimeService rs = new RefreshTimeService(context);
        RefreshTimeEntity timeEntity = rs.getRefreshTime(studentId, classId, 6);
        // With no stored time, the request carries an empty time instead.
        if (null == timeEntity) pm.setTime("");
        else pm.setTime(timeEntity.getUpdateTime());
        BaseAPI api = new EvaluationTypeDetailAPI(context, pm);
        if (api.doPost()) {
            Map<String, ?> map = (Map<String, ?>) api.getHandleResult();
            list = (List<PerformanceModelEntity>) map.get("LIST");
            performanceModelDao.insertOrReplaceInTx(list);
            rs.saveRefreshTime(studentId, classId, 6, map.get("UPDATETIME").toString());
            // The result is read again from the database rather than taken from the response, so
            // it holds every stored model for the class and not only the changed ones; a failed
            // post returns null.
            list = getPerformanceModels(classId);
        }
        return list;
    }

    public void savePerformanceModels(List list) {
        performanceModelDao.insertOrReplaceInTx(list);
    }

    public PerformanceModelEntity getPerformanceModelByFlowerId(int flowerId) {
        return performanceModelDao.getPerformanceModelByFlowerId(flowerId);
    }
}
