/*
 * Resets the password for the phone number and code passed in from the previous step. doTask
 * hashes the trimmed new password and sends it with the mobile number and code through
 * UserService. On success it stores the same hash locally with passwordModel, and updateUI then
 * sends the user to the login screen.
 */
package com.obnenia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.obnenia.api.params.UserForgetPwdPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.UserService;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.HashUtil;

import org.json.JSONException;

/**
 * 重置密码任务
 */
final class ResetPwdTask extends HandlerHelp {
    protected ResetPwdTask(ForgetPwdNextActivity activity, Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
        request = new UserForgetPwdPm();
    }

    UserForgetPwdPm request;
    boolean reset;
    final ForgetPwdNextActivity activity;
    Context context;

    @Override
    public final void doTask(Message message) throws LalaHttpException,
        JSONException {
        UserService userService = new UserService(context);
        // The same hash is sent and saved, so the stored password matches what the server
        // accepted.
        String newPwd = HashUtil.hash(activity.newPwdInput.getText().toString().trim());
        request.setMobile(activity.phoneNum);
        request.setNewPwd(newPwd);
        request.setCode(activity.authCode);
        reset = userService.forgetPassword(request);
        if (reset) {
            // Runs only after the server accepts the reset.
            activity.passwordModel.savePassword(activity.phoneNum, newPwd, false);
        }
    }

    @Override
    public final void updateUI() {
        // On failure this shows nothing, and the user stays on this screen.
        if (reset) {
            DeviceUtil.showToast(context, "密码重置完成，请重新登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }
}
