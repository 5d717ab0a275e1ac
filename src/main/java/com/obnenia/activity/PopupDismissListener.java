/*
 * When the delete popup closes, undoes RecordLongClickListener's changes to the row: it restores
 * the playback background, shows the play image again and lets AddClassActivity clear its popup
 * state.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.obnenia.R;
import com.obnenia.dinner.AttachmentViewHolder;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	final AddClassActivity activity;

	private final AttachmentViewHolder holder;

	PopupDismissListener(AddClassActivity activity, AttachmentViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	public final void onDismiss() {
		holder.bottomBar.setBackgroundResource(R.drawable.luyinbofang);
		holder.image.setVisibility(View.VISIBLE);
		activity.clearDeletePopup();
	}

}
