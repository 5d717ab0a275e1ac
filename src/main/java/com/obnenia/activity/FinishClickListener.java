/*
 * Click listener that finishes the AboutActivity passed to its constructor whenever the clicked
 * view is tapped.
 */
package com.obnenia.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    FinishClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View v) {
        this.aboutActivity.finish();
    }
}
