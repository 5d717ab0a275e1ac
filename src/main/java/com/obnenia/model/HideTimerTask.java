/*
 * Timer job that posts a what-1 message to the feed's handler, so hiding the prompt happens on the
 * handler's thread, not the timer's.
 */
package com.obnenia.model;

import android.os.Message;

import java.util.TimerTask;

final class HideTimerTask extends TimerTask {
    HideTimerTask(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        owner.handler.sendMessage(message);
    }

    final MessageFeed owner;
}
