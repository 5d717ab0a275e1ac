/*
 * Dialog button handler that starts downloading the update through a new AppUpdater for
 * StartPageActivity.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

import com.obnenia.util.AppUpdater;

final class UpdateCheckListener implements DialogInterface.OnClickListener {

	final StartPageActivity activity;

	UpdateCheckListener(StartPageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new AppUpdater(activity).startDownload();
	}

}
