/*
 * Stores which teachers of a class have been evaluated and with what type. syncEvalTeachers
 * replaces the class's rows with the server list when the post succeeds, then returns the local
 * list in every case, so a failed post still yields the rows stored before. submitEvaluation posts
 * the evaluation and, only on success, saves one row per submitted teacher so the local list
 * reflects what was sent.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.EvalTeacherAPI;
import com.obnenia.api.EvalTeacherListAPI;
import com.obnenia.api.params.EvalTeacherListPm;
import com.obnenia.api.params.EvalTeacherPm;
import com.obnenia.api.params.EvalTeacherTcPm;
import com.obnenia.dao.EvaluationTeacherDao;
import com.obnenia.entity.EvaluationTeacherEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class EvaluationTeacherService extends BaseService {
    private EvaluationTeacherDao dao;

    public EvaluationTeacherService(Context context) {
        super(context);
        dao = (EvaluationTeacherDao) initSession().getDao(
                EvaluationTeacherEntity.class);
    }

    public final List getEvalTeacherList(int classId) {
        return dao.getEvalTeacherVoList(classId);
    }

    public final List syncEvalTeachers(EvalTeacherListPm pm)
            throws LalaHttpException, JSONException {
        BaseAPI api = new EvalTeacherListAPI(context,
                pm);
        if (api.doPost()) {
            List list = (List) api.getHandleResult();
            // Deleting by class first drops teachers the server no longer returns, which
            // insert-or-replace alone would keep.
            dao.delByClassId(pm.getClassId());
            dao.insertOrReplaceInTx(list);
        }
        return getEvalTeacherList(pm.getClassId());
    }

    public final boolean submitEvaluation(EvalTeacherPm pm)
            throws LalaHttpException, JSONException {
        EvalTeacherAPI api = new EvalTeacherAPI(context,
                pm);
        if (api.doPost()) {
            List list = pm.getList();
            ArrayList entities = new ArrayList();
            EvaluationTeacherEntity entity;
            // Each pass builds an entity in the body and appends it in the update clause, giving
            // one entity per EvalTeacherTcPm with the class id taken from the outer pm.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); entities
                    .add(entity)) {
                EvalTeacherTcPm tcPm = (EvalTeacherTcPm) iterator
                        .next();
                entity = new EvaluationTeacherEntity();
                entity.setClassId(pm.getClassId());
                entity.setTeacherId(tcPm
                        .getTeacherId());
                entity.setType(tcPm.getType());
            }

            dao.insertOrReplaceInTx(entities);
            return true;
        } else {
            return false;
        }
    }
}
