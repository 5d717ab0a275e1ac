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

    public BabySignInService(Context context1) {
        super(context1);
        dao = (BabySignInDao) initSession().getDao(BabySignInEntity.class);
    }

    /**
     * Groups records by the yyyy-MM-dd day of their sign time, keeping first-seen order. Returns
     * null for an empty list, never an empty map.
     */
    private static Map groupByDate(List list) {
        if (list.size() > 0) {
            LinkedHashMap linkedhashmap = new LinkedHashMap();
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                BabySignInEntity babysigninentity = (BabySignInEntity) iterator
                        .next();
                // E.g. records at 08:00 and 17:00 on the same day end up in one list under that
                // date key.
                if (linkedhashmap.containsKey(DateUtil.convertDateFormat(
                        babysigninentity.getSignTime(), "yyyy-MM-dd")))
                    ((List) linkedhashmap.get(DateUtil.convertDateFormat(
                            babysigninentity.getSignTime(), "yyyy-MM-dd")))
                            .add(babysigninentity);
                else {
                    java.util.ArrayList arraylist = new java.util.ArrayList();
                    arraylist.add(babysigninentity);
                    linkedhashmap.put(DateUtil.convertDateFormat(
                            babysigninentity.getSignTime(), "yyyy-MM-dd"),
                            arraylist);
                }
            } while (true);
            return linkedhashmap;
        } else {
            return null;
        }
    }

    public final List findTodayRecords(int i, String s) {
        return dao.getTodayRecord(i, s);
    }

    public final Map getGroupedRecords(int i) {
        return groupByDate(dao.getAllRecord(i));
    }

    public final Map syncSignInList(BabySignInListParam babysigninlistparam)
            throws LalaHttpException, JSONException {
        List list = new ArrayList();
        BaseAPI babysigninlistapi = new BabySignInListAPI(context,
                babysigninlistparam);
        // On success the local table is replaced by the server list; on failure the stored records
        // of the logged-in student are grouped instead.
        if (babysigninlistapi.doPost()) {
            list = (List) babysigninlistapi.getHandleResult();
            // deleteAll runs before the insert, so nothing from an earlier sync survives the call.
            dao.deleteAll();
            dao.insertInTx(list);
        } else {
            list = dao.getAllRecord(getLoggedUser()
                    .getStudentId());
        }
        return groupByDate(list);
    }

    public final List syncTodaySignIn(BabySignInListParam babysigninlistparam)
            throws LalaHttpException, JSONException {
        List list = new ArrayList();
        BaseAPI babysigninlistapi = new BabySignInListAPI(context,
                babysigninlistparam);
        if (babysigninlistapi.doPost()) {
            list = (List) babysigninlistapi.getHandleResult();
            // Store only the records that are not saved locally yet
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                BabySignInEntity babysigninentity = (BabySignInEntity) iterator
                        .next();
                // A record counts as stored when sign time and student id match. The full server
                // list is returned either way, including records already stored.
                if (dao.getBabyRecord(babysigninentity.getSignTime(),
                        babysigninentity.getStudentId()) == null)
                    dao.insert(babysigninentity);
            }
        } else {
            // The offline fallback reads today's records for the logged-in student from the local
            // table.
            list = dao.getTodayRecord(getLoggedUser()
                    .getStudentId(), DateUtil.formatNow("yyyy-MM-dd"));
        }
        return list;
    }
}
