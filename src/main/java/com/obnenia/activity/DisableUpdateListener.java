/*
 * Dialog button handler that clears the global update-available flag and, unlike
 * SnoozeDateListener, stores no retry date.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

import com.obnenia.storage.AppConfig;

final class DisableUpdateListener implements DialogInterface.OnClickListener {

	final StartPageActivity activity;

	DisableUpdateListener(StartPageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		AppConfig.updateAvailable = false;
	}

}
