/*
 * Keeps a local copy of a student's sign-in records and serves it grouped by day. syncSignInList
 * replaces the local table with the server list when the post succeeds and falls back to the
 * stored records for the logged student otherwise. Both paths feed groupByDate, which maps each
 * yyyy-MM-dd date to that day's records. syncTodaySignIn only adds server records that are not
 * already stored, and falls back to today's stored records when the post fails.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BabySignInListAPI;
import com.obnenia.api.BaseAPI;
import com.obnenia.api.params.BabySignInListParam;
import com.obnenia.dao.BabySignInDao;
import com.obnenia.entity.BabySignInEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class BabySignInService extends BaseService {
    BabySignInDao dao;

    public BabySignInService(Context context) {
        super(context);
        dao = (BabySignInDao) initSession().getDao(BabySignInEntity.class);
    }

    /**
     * A LinkedHashMap keeps the date keys in the order their first record appears. For example,
     * three records where the first two share a day give two keys, holding two records and one
     * record. An empty list returns null, not an empty map.
     */
    private static Map groupByDate(List list) {
        if (list.size() > 0) {
            LinkedHashMap recordsByDate = new LinkedHashMap();
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                BabySignInEntity record = (BabySignInEntity) iterator
                        .next();
                // The date key is recomputed from the sign time in each of the three calls, so all
                // three must use the same pattern or records would split across keys.
                if (recordsByDate.containsKey(DateUtil.convertDateFormat(
                        record.getSignTime(), "yyyy-MM-dd")))
                    ((List) recordsByDate.get(DateUtil.convertDateFormat(
                            record.getSignTime(), "yyyy-MM-dd")))
                            .add(record);
                else {
                    java.util.ArrayList dayRecords = new java.util.ArrayList();
                    dayRecords.add(record);
                    recordsByDate.put(DateUtil.convertDateFormat(
                            record.getSignTime(), "yyyy-MM-dd"),
                            dayRecords);
                }
            } while (true);
            return recordsByDate;
        } else {
            return null;
        }
    }

    public final List findTodayRecords(int studentId, String date) {
        return dao.getTodayRecord(studentId, date);
    }

    public final Map getGroupedRecords(int studentId) {
        return groupByDate(dao.getAllRecord(studentId));
    }

    public final Map syncSignInList(BabySignInListParam param)
            throws LalaHttpException, JSONException {
        List list = new ArrayList();
        BaseAPI api = new BabySignInListAPI(context,
                param);
        if (api.doPost()) {
            list = (List) api.getHandleResult();
            // Every stored record is deleted, not just this student's, before the server list is
            // inserted in one transaction.
            dao.deleteAll();
            dao.insertInTx(list);
        } else {
            list = dao.getAllRecord(getLoggedUser()
                    .getStudentId());
        }
        return groupByDate(list);
    }

    public final List syncTodaySignIn(BabySignInListParam param)
            throws LalaHttpException, JSONException {
        List list = new ArrayList();
        BaseAPI api = new BabySignInListAPI(context,
                param);
        if (api.doPost()) {
            list = (List) api.getHandleResult();
            // Store only the records that are not saved locally yet
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                BabySignInEntity record = (BabySignInEntity) iterator
                        .next();
                // A record counts as already stored when one exists with the same sign time and
                // student id; the returned list still holds every server record.
                if (dao.getBabyRecord(record.getSignTime(),
                        record.getStudentId()) == null)
                    dao.insert(record);
            }
        } else {
            list = dao.getTodayRecord(getLoggedUser()
                    .getStudentId(), DateUtil.formatNow("yyyy-MM-dd"));
        }
        return list;
    }
}
