/*
 * Closes StartPageActivity's update dialog when the bound view is clicked; nothing else changes.
 */
package com.obnenia.activity;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final StartPageActivity activity;

	DismissClickListener(StartPageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.updateDialog.dismiss();
	}

}
