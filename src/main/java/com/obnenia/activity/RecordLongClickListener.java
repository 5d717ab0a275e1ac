/*
 * On a long press of a recorded row, switches the row to its delete look and shows the delete
 * popup shifted up by an amount chosen by screen width.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.R;
import com.obnenia.dinner.AttachmentViewHolder;

final class RecordLongClickListener implements View.OnLongClickListener {

	final RecordTouchListener parent;

	RecordLongClickListener(RecordTouchListener parent) {
		this.parent = parent;
	}

	public final boolean onLongClick(View v) {
		AttachmentViewHolder holder = (AttachmentViewHolder) v.getTag();
		holder.image.setVisibility(View.GONE);
		holder.bottomBar.setBackgroundResource(R.drawable.luyinshanchu);

		// the long-pressed row's own recording
		parent.activity.showDeletePopup(holder.attachment, v, holder);
		// Widths up to 480 use -110, widths from 481 to 1079 use -160, and widths of 1080 or more
		// use -220.
		if (parent.activity.screenWidth <= 480)
			parent.activity.deletePopup.showAsDropDown(v, 0, -110);
		else if (parent.activity.screenWidth > 480 && parent.activity.screenWidth < 1080)
			parent.activity.deletePopup.showAsDropDown(v, 0, -160);
		else
			parent.activity.deletePopup.showAsDropDown(v, 0, -220);

		// Returning true consumes the long press, so the row's click listener does not also start
		// playback.
		return true;
	}

}
