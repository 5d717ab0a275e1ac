/*
 * Hides the tips image on a long press and returns false, leaving the long press unconsumed.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.R;

final class TipsLongClickListener implements View.OnLongClickListener {

	final AddClassActivity activity;

	TipsLongClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public final boolean onLongClick(View v) {
		activity.findImageView(R.id.tips).setVisibility(View.GONE);
		return false;
	}

}
