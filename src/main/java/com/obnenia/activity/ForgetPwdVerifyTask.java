/*
 * Checks a phone number and SMS code with the user service and, if they match, moves to the next
 * forgot-password step. doTask builds the request from the two trimmed inputs and stores the
 * answer in verified. updateUI reads verified, so it relies on doTask having run first.
 */
package com.obnenia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.obnenia.api.params.UserVerifyCodePm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.UserService;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;

final class ForgetPwdVerifyTask extends HandlerHelp {
    protected ForgetPwdVerifyTask(ForgetPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final ForgetPwdActivity activity;
    /**
     * Stays false until doTask sets it.
     */
    boolean verified;

    @Override
    public final void doTask(Message message) throws LalaHttpException,
        JSONException {
        UserVerifyCodePm pm = new UserVerifyCodePm();
        pm.setCode(activity.authCodeInput.getText().toString().trim());
        pm.setMobile(activity.phoneInput.getText().toString().trim());
        verified = (new UserService(activity.context)).verifyCode(pm);
    }

    @Override
    public final void updateUI() {
        if (verified) {
            Intent intent = new Intent(activity, ForgetPwdNextActivity.class);
            // The same trimmed values that were verified are passed to the next screen.
            intent.putExtra("phoneNum", activity.phoneInput.getText().toString().trim());
            intent.putExtra("authCode", activity.authCodeInput.getText().toString().trim());
            activity.startActivity(intent);
            // Finishing removes this screen, so back from the next step does not return here.
            activity.finish();
        } else {
            DeviceUtil.showToast(activity.context, "手机号或验证码错误，请重新输入");
        }
    }
}
