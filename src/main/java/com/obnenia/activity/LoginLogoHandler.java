/*
 * Swaps the login screen's logo on what=1 messages. An arg1 of 1 shows the full logo; any other
 * value shows the small one.
 */
package com.obnenia.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class LoginLogoHandler extends Handler {
    LoginLogoHandler(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // LoginSizeChangeListener sends 1 when width is at least height, and 2 otherwise.
                if (msg.arg1 == 1) {
                    ((ImageView) activity.findViewById(com.obnenia.R.id.logo)).setImageResource(com.obnenia.R.drawable.logo);
                } else {
                    ((ImageView) activity.findViewById(com.obnenia.R.id.logo)).setImageResource(com.obnenia.R.drawable.logo_small);
                }
        }
        super.handleMessage(msg);
    }
}
