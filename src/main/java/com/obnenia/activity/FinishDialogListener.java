/*
 * Dialog button handler that finishes AddClassActivity when the button is pressed.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {

	final AddClassActivity activity;

	FinishDialogListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
