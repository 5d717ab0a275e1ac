/*
 * Opens the home page when the last introduction image, at index images.length - 1, is tapped.
 * Taps on any other image do nothing.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.AdapterView;

final class IntroduceItemClickListener implements AdapterView.OnItemClickListener {
    IntroduceItemClickListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    final IntroduceActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        if (position == activity.images.length - 1) {
            activity.enterHomePage();
        }
    }
}
