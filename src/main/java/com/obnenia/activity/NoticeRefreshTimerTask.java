/*
 * Runs on the Timer's thread one second after a notice load and posts what=1 to NoticeActivity's
 * handler, which hides the message count.
 */
package com.obnenia.activity;

import android.os.Message;

import java.util.TimerTask;

final class NoticeRefreshTimerTask extends TimerTask {
    NoticeRefreshTimerTask(NoticeActivity activity) {
        this.activity = activity;
    }

    final NoticeActivity activity;

    @Override
    public final void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
