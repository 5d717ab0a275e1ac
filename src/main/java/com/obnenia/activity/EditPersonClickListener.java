/*
 * Opens the person-editing screen, then dismisses StartPageActivity's update dialog after the new
 * activity has been requested.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;

final class EditPersonClickListener implements View.OnClickListener {

	final StartPageActivity activity;

	EditPersonClickListener(StartPageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.context.startActivity(new Intent(activity.context, EditPersonActivity.class));
		activity.updateDialog.dismiss();
	}

}
