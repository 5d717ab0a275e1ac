/*
 * Runnable that hides the activity's letter overlay text, meant to run after a delay.
 */
package com.obnenia.activity;

import android.view.View;

final class HideLetterOverlayTask implements Runnable {
    final PhoneAddressListActivity activity;

    HideLetterOverlayTask(PhoneAddressListActivity act) {
        activity = act;
    }

    public final void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
