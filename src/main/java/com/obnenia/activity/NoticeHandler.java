/*
 * Hides the notice screen's message-count label when a what=1 message arrives.
 * NoticeRefreshTimerTask posts that message a second after a load shows the label. Other codes are
 * ignored.
 */
package com.obnenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NoticeHandler extends Handler {
    NoticeHandler(NoticeActivity activity) {
        this.activity = activity;
    }

    final NoticeActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 隐藏消息数
            case 1:
                activity.findTextView(com.obnenia.R.id.msg_count).setVisibility(View.GONE);
                break;
        }
    }
}
