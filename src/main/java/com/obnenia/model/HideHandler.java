/*
 * Receives the what-1 message that HideTimerTask posts and hides the prompt view on the handler's
 * thread; other message codes are ignored.
 */
package com.obnenia.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideHandler extends Handler {
    HideHandler(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.promptMsgView.setVisibility(View.GONE);
                break;
        }
    }

    final MessageFeed owner;
}
