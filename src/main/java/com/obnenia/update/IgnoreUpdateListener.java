/*
 * Handles the negative button of the update dialog. A click clears AppConfig.updateAvailable, so a
 * later showUpdateDialog shows the toast until a check sets the flag again.
 */
package com.obnenia.update;

import android.content.DialogInterface;

import com.obnenia.storage.AppConfig;

final class IgnoreUpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    IgnoreUpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.updateAvailable = false;
    }
}
