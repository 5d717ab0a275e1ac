/*
 * Handles the positive button of the update dialog built by UpdateChecker; a click starts the app
 * download with AppUpdater, using the checker's context.
 */
package com.obnenia.update;

import android.content.DialogInterface;

import com.obnenia.util.AppUpdater;

final class ConfirmUpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    ConfirmUpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    public final void onClick(DialogInterface dialog, int which) {
        (new AppUpdater(checker.context)).startDownload();
    }
}
