/*
 * Leaves the picture screen through onBackPressed when the ScaleView reports an exit.
 */
package com.obnenia.activity;

import com.example.scaletest.ScaleView.ScaleViewExitListener;

final class ShowPicBackListener implements ScaleViewExitListener {
    final ShowPicActivity activity;

    ShowPicBackListener(ShowPicActivity act) {
        activity = act;
    }

    @Override
    public final void onScaleExit() {
        activity.onBackPressed();
    }
}
