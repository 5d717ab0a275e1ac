/*
 * Routes a click on the back control to AddClassActivity's system back handling.
 */
package com.obnenia.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final AddClassActivity activity;

	BackClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.onBackPressed();
	}

}
