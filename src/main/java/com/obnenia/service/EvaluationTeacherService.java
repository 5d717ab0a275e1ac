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

    public EvaluationTeacherService(Context context1) {
        super(context1);
        dao = (EvaluationTeacherDao) initSession().getDao(
                EvaluationTeacherEntity.class);
    }

    public final List getEvalTeacherList(int i) {
        return dao.getEvalTeacherVoList(i);
    }

    /**
     * Refreshes the class's evaluations when the post succeeds. It always returns the local list,
     * so on failure the stored data is shown.
     */
    public final List syncEvalTeachers(EvalTeacherListPm evalteacherlistpm)
            throws LalaHttpException, JSONException {
        BaseAPI evalteacherlistapi = new EvalTeacherListAPI(context,
                evalteacherlistpm);
        if (evalteacherlistapi.doPost()) {
            List list = (List) evalteacherlistapi.getHandleResult();
            // Deleting by class id first drops entries the server no longer returns.
            dao.delByClassId(evalteacherlistpm.getClassId());
            dao.insertOrReplaceInTx(list);
        }
        return getEvalTeacherList(evalteacherlistpm.getClassId());
    }

    /**
     * After a successful submit, stores one local entity per submitted teacher with class id,
     * teacher id and type, so the list shows it without another sync. Stores nothing and returns
     * false when the post fails.
     */
    public final boolean submitEvaluation(EvalTeacherPm evalteacherpm)
            throws LalaHttpException, JSONException {
        EvalTeacherAPI evalteacherapi = new EvalTeacherAPI(context,
                evalteacherpm);
        if (evalteacherapi.doPost()) {
            List list = evalteacherpm.getList();
            ArrayList arraylist = new ArrayList();
            EvaluationTeacherEntity evaluationteacherentity;
            // The update clause adds each entity after the body has set its fields.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); arraylist
                    .add(evaluationteacherentity)) {
                EvalTeacherTcPm evalteachertcpm = (EvalTeacherTcPm) iterator
                        .next();
                evaluationteacherentity = new EvaluationTeacherEntity();
                evaluationteacherentity.setClassId(evalteacherpm.getClassId());
                evaluationteacherentity.setTeacherId(evalteachertcpm
                        .getTeacherId());
                evaluationteacherentity.setType(evalteachertcpm.getType());
            }

            dao.insertOrReplaceInTx(arraylist);
            return true;
        } else {
            return false;
        }
    }
}
