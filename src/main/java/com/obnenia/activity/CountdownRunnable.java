/*
 * Counts down a 60-second resend timer on its own thread, posting a what=1 message with the
 * seconds left to the activity's countdown handler once a second.
 */
package com.obnenia.activity;

import android.os.Message;

final class CountdownRunnable implements Runnable {
    CountdownRunnable(SendCodeTask task) {
        this.task = task;
    }

    final SendCodeTask task;

    @Override
    public final void run() {
        int t = 60;
        while (t > 0) {
            // Decrementing before sending means the first message carries 59 and the last carries
            // 0, which the handler treats as finished.
            t--;
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = t;
            task.activity.countdownHandler.sendMessage(msg);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
