/*
 * Finishes the pay screen's activity when the close view is clicked.
 */
package com.obnenia.activity;

import android.view.View;

final class PayCloseClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayCloseClickListener(PayActivity act) {
        activity = act;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
