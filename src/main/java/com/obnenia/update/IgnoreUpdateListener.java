package com.obnenia.update;

import android.content.DialogInterface;

import com.obnenia.storage.AppConfig;

final class IgnoreUpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    IgnoreUpdateListener(UpdateChecker updatechecker) {
        checker = updatechecker;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        AppConfig.updateAvailable = false;
    }
}
