/*
 * Turns layout size changes into what=1 messages for the login screen's statusListener, with arg1
 * chosen by the shape.
 */
package com.obnenia.activity;

import android.os.Message;

import com.obnenia.view.KeyboardListener;

/**
 * 屏幕大小修改监听
 */
final class LoginSizeChangeListener implements KeyboardListener {
    LoginSizeChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public final void onSizeChanged(int widthMeasureSpec, int heightMeasureSpec) {
        int state;
        // A width below the height gives 2 (e.g. 480 by 800); 800 by 480, or equal sizes, give 1.
        if (widthMeasureSpec < heightMeasureSpec) {
            state = 2;
        } else {
            state = 1;
        }
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = state;
        activity.statusListener.sendMessage(msg);
    }
}
