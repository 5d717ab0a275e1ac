/*
 * Syncs the student's sign-in records from the server and passes the grouped result to
 * showSignRecords. A successful sync sets AppState.signInLoaded so loadSignRecords reads stored
 * records next time; with no network or on either error path the records come from the local store
 * instead.
 */
package com.obnenia.model;

import android.content.Context;
import android.os.Message;

import com.obnenia.api.params.BabySignInListParam;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.BabySignInService;
import com.obnenia.storage.AppState;

import java.util.Map;

import org.json.JSONException;

final class SignRecordTask extends HandlerHelp {
    public SignRecordTask(PersonInfoModel model, Context context) {
        super(context);
        owner = model;
        // Fixed request type sent with every sync.
        type = 1;
        signStore = new BabySignInService(context);
    }

    @Override
    public final void definedError(LalaHttpException e) {
        super.definedError(e);
        // Both error handlers fill records locally and call updateUI themselves, so the screen
        // still shows stored data after a failure.
        records = signStore.getGroupedRecords(owner.student.getStudentId().intValue());
        updateUI();
    }

    @Override
    public final void doTask(Message msg) throws LalaHttpException, JSONException {
        BabySignInListParam param = new BabySignInListParam();
        param.setMobile(owner.student.getMobile());
        param.setPwd(owner.student.getPwd());
        param.setRelationId(owner.student.getBfId());
        param.setType(type);
        param.setClassId(owner.student.getClassId());
        records = signStore.syncSignInList(param);
        AppState.signInLoaded = true;
    }

    @Override
    public final void doTaskAsNoNetWork(Message msg) {
        super.doTaskAsNoNetWork(msg);
        // Only loads the records here; unlike the error handlers this method does not call
        // updateUI.
        records = signStore.getGroupedRecords(owner.student.getStudentId().intValue());
    }

    @Override
    public final void error() {
        super.error();
        records = signStore.getGroupedRecords(owner.student.getStudentId().intValue());
        updateUI();
    }

    @Override
    public final void updateUI() {
        owner.showSignRecords(records);
    }

    final PersonInfoModel owner;
    Map records;
    private int type;
    BabySignInService signStore;
}
