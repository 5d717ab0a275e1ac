/*
 * Dialog button handler that leaves the picture screen through onBackPressed without setting any
 * result.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

final class ShowPicCancelListener implements DialogInterface.OnClickListener {
    final ShowPicActivity activity;

    ShowPicCancelListener(ShowPicActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
