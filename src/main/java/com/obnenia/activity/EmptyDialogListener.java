/*
 * Dialog button handler that does nothing, so pressing the button only closes the dialog.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

	final AddClassActivity activity;

	EmptyDialogListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
