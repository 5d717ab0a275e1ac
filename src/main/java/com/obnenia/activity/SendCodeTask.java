/*
 * Requests an SMS verification code for the forgot-password screen. doTask starts the 60-second
 * CountdownRunnable on a new thread, then asks UserService for a code with the activity's
 * codeRequest and stores the reply on the activity. If a code came back, updateUI disables the
 * request button, shows the countdown text and shows a toast.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.UserService;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;

/**
 * 验证码发送任务
 */
final class SendCodeTask extends HandlerHelp {
    protected SendCodeTask(ForgetPwdActivity activity, Context context, TextView timeLeftView, View requestCodeButton) {
        super(context);
        countdownRunnable = new CountdownRunnable(this);
        this.codeButton = requestCodeButton;
        this.countdownText = timeLeftView;
        this.activity = activity;
    }

    View codeButton;
    TextView countdownText;
    final ForgetPwdActivity activity;
    Runnable countdownRunnable;

    @Override
    public final void doTask(Message message) throws LalaHttpException,
        JSONException {
        (new Thread(countdownRunnable)).start();
        // The countdown has already started, so its ticks are sent even when no code is returned.
        UserService userService = new UserService(activity.context);
        activity.verificationCode = userService.obtainVerificationCode(activity.codeRequest);
    }

    @Override
    public final void updateUI() {
        // A null verificationCode leaves the button enabled and the countdown text hidden.
        if (activity.verificationCode != null) {
            codeButton.setEnabled(false);
            countdownText.setVisibility(View.VISIBLE);
            DeviceUtil.showToast(activity.context, "验证码已发送");
        }
    }
}
