/*
 * Stores one last-update time string per key of user id, class id and action type; the other
 * services read it before a sync and write it back afterwards. Reads go through getRefreshTime.
 * Writes go through saveRefreshTime, which updates the row for a key when it exists and inserts
 * one otherwise.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.RefreshTimeDao;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.service.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RefreshTimeService extends BaseService {
    private RefreshTimeDao refreshTimeDao;

    public RefreshTimeService(Context context) {
        super(context);
        refreshTimeDao = (RefreshTimeDao) initSession().getDao(RefreshTimeEntity.class);
    }

    /**
     * Reads with action type 9 fixed; PerformanceService writes that type with class id -2.
     */
    public RefreshTimeEntity getRefreshTimeByStudentId(int studentId) {
        return refreshTimeDao.getRefreshTimeByStudentId(studentId, 9);
    }

    public RefreshTimeEntity getRefreshTime(int userId, int classId, int actionType) {
        return refreshTimeDao.getRefreshTime(userId, classId, actionType);
    }

    /**
     * Collects the stored times for the user and class into a map keyed by name for action types 1
     * to 5, 7 and 8; any other type is left out. If two rows share a type, the later one in the
     * list wins.
     */
    public Map getRefreshTimeMap(int userId, int classId) {
        Map<String, String> map = new HashMap<String, String>();

        List list = refreshTimeDao.getRefreshTime(userId, classId);
        for (int i = 0; i < list.size(); ++i) {
            RefreshTimeEntity entity = (RefreshTimeEntity) list.get(i);
            switch (entity.getActionType()) {
                case 1:
                    map.put("NOTICE", entity.getUpdateTime());
                    break;
                case 2:
                    map.put("MSG", entity.getUpdateTime());
                    break;
                case 3:
                    map.put("STUDENT", entity.getUpdateTime());
                    break;
                case 4:
                    map.put("CLASSES", entity.getUpdateTime());
                    break;
                case 5:
                    map.put("EVALUATION", entity.getUpdateTime());
                    break;
                case 7:
                    map.put("NOTIFICATION", entity.getUpdateTime());
                    break;
                case 8:
                    map.put("PLAN_LIST", entity.getUpdateTime());
                    break;
            }
        }
        return map;
    }

    /**
     * Looks the key up first, so repeated saves for the same key update one row instead of adding
     * duplicates.
     */
    public void saveRefreshTime(int userId, int classId, int actionType, String refreshTime) {
        RefreshTimeEntity timeEntity = getRefreshTime(userId, classId, actionType);
        if (timeEntity == null) {
            timeEntity = new RefreshTimeEntity();
            timeEntity.setActionType(actionType);
            timeEntity.setUpdateTime(refreshTime);
            timeEntity.setUserId(userId);
            timeEntity.setClassId(classId);
            insertRefreshTime(timeEntity);
        } else {
            timeEntity.setUpdateTime(refreshTime);
            updateRefreshTime(timeEntity);
        }
    }

    /**
     * Plain insert; saveRefreshTime calls it only after finding no row for the key.
     */
    public void insertRefreshTime(RefreshTimeEntity entity) {
        refreshTimeDao.insert(entity);
    }

    public void updateRefreshTime(RefreshTimeEntity entity) {
        refreshTimeDao.insertOrReplace(entity);
    }
}
