/*
 * Opens the personal information screen from the change-number screen with no extras. The
 * change-number activity is not finished, so it stays beneath.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ChangeNumPersonInfoListener implements OnClickListener {

	final ChangeNumActivity activity;

	ChangeNumPersonInfoListener(ChangeNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, PersonInfoActivity.class);

		activity.startActivity(intent);
	}

}
