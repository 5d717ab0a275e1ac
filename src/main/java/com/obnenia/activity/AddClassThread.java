/*
 * Sends the class message off the UI thread: run passes the activity's text, receiver,
 * attachments, selections and source type to its message model and stores the returned position on
 * the activity. It posts an empty message to the UI handler only when that position is above zero.
 */
package com.obnenia.activity;

import android.os.Looper;
import android.os.Message;

final class AddClassThread extends Thread {
    AddClassThread(AddClassActivity activity) {
        this.activity = activity;
    }

    final AddClassActivity activity;

    @Override
    public final void run() {
        // Prepares a looper for this thread so that Looper.myLooper() below returns one.
        Looper.prepare();
        Message msg = new Message();
        activity.selectedPos = activity.messageModel.sendMessage(activity.messageEdit.getText().toString(), activity.receiver, activity.receiverName, activity.attachments, activity.selectedItems,
            activity.sourceType);
        if (activity.selectedPos > 0) {
            activity.uiHandler.sendMessage(msg);
        }
        // The looper is quit first, so Looper.loop returns and the thread ends after the send.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
