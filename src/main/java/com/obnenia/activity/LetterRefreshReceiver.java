/*
 * Forwards every broadcast it receives, unchanged, to the letter activity's
 * letterModel.handleActivityResult, and keeps no state beyond that activity.
 */
package com.obnenia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each upload queue broadcast to the letter feed.
 */
final class LetterRefreshReceiver extends BroadcastReceiver {
    final LetterActivity activity;

    LetterRefreshReceiver(LetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.letterModel.handleActivityResult(intent);
    }
}
