/*
 * Updates the forgot-password screen from countdown messages. A what=1 message with seconds left
 * shows them in the time view; one carrying zero re-enables the request-code button and hides that
 * view.
 */
package com.obnenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ForgetPwdCountdownHandler extends Handler {
    ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    final ForgetPwdActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Zero is the last tick CountdownRunnable sends.
                if (msg.arg1 != 0) {
                    activity.timeLeftView.setText(msg.arg1 + "秒后重新获取");
                    return;
                }
                activity.requestCodeButton.setEnabled(true);
                activity.timeLeftView.setVisibility(View.GONE);
                return;

            default:
                return;
        }
    }
}
