package com.obnenia.activity;

import android.content.DialogInterface;

final class ShowPicConfirmListener implements DialogInterface.OnClickListener {
    final ShowPicActivity activity;

    ShowPicConfirmListener(ShowPicActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Result 12 returns the launching intent with "num" set to the page on screen. It must be
        // set before back finishes the screen.
        activity.setResult(12, activity.getIntent().putExtra("num", activity.currentIndex));
        activity.onBackPressed();
    }
}
