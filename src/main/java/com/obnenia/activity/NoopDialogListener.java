/*
 * Dialog button handler that does nothing on click, leaving only the dialog's own dismissal; the
 * stored activity is unused.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("unused")
    final ShowPic_2Activity activity;

    NoopDialogListener(ShowPic_2Activity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
