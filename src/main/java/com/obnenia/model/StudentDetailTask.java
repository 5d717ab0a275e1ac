/*
 * Loads the student's parents into the model's parents list, from the server with the student's
 * credentials or from the local parent store when there is no network, then reveals the edit
 * button and lists the parents.
 */
package com.obnenia.model;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.obnenia.R;
import com.obnenia.api.params.StudentDetailPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import org.json.JSONException;

public final class StudentDetailTask extends HandlerHelp {
    public StudentDetailTask(PersonInfoModel model, Context context) {
        super(context);
        owner = model;
        loaded = false;
    }

    @Override
    public final void doTask(Message msg) throws LalaHttpException, JSONException {
        StudentDetailPm param = new StudentDetailPm();
        param.setClassId(owner.student.getClassId());
        param.setMobile(owner.student.getMobile());
        param.setPwd(owner.student.getPwd());
        param.setStudentId(owner.student.getStudentId());
        param.setRelationId(owner.student.getBfId().intValue());
        // Writes the shared parents field that showParents reads during updateUI.
        owner.parents = owner.studentLoader.syncStudentDetail(param);
    }

    @Override
    public final void doTaskAsNoNetWork(Message msg) {
        owner.parents = owner.parentStore.getParentsByStudentId(owner.student.getStudentId().intValue());
    }

    @Override
    public final void updateUI() {
        // The edit button is shown only after the parent data has been loaded.
        owner.activity.findViewById(R.id.editBtn).setVisibility(View.VISIBLE);
        owner.showParents();
    }

    final PersonInfoModel owner;
    boolean loaded;
}
