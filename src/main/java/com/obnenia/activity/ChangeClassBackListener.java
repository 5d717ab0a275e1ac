/*
 * Closes the change-class screen by routing the tap through the activity's back handling, so
 * whatever the activity does on back also runs.
 */
package com.obnenia.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ChangeClassBackListener implements OnClickListener {
final ChangeClassActivity activity;
	
	ChangeClassBackListener(ChangeClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
