package com.obnenia.activity;

import android.content.Intent;
import android.view.View;

final class EditPersonClickListener implements View.OnClickListener {

	final StartPageActivity activity;

	EditPersonClickListener(StartPageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts EditPersonActivity first, then dismisses updateDialog.
	 */
	public final void onClick(View v) {
		Intent sgn = new Intent(activity.context, EditPersonActivity.class);
		activity.context.startActivity(sgn);
		activity.updateDialog.dismiss();
	}

}
