/*
 * Finishes the change-number activity on a tap, without setting any result for the caller.
 */
package com.obnenia.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ChangeNumCloseListener implements OnClickListener {

	final ChangeNumActivity activity;

	ChangeNumCloseListener(ChangeNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
