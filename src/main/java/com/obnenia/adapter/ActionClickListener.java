/*
 * Routes clicks on message-row views to the adapter's MessageActionListener by view id, passing
 * the view's Integer tag; views with other ids are ignored. MessageAdapter tags the gift and
 * expand views with the row position, but the reply and praise buttons with the message id.
 */
package com.obnenia.adapter;

import android.view.View;

import com.obnenia.R;

final class ActionClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	ActionClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.present_btn :
				adapter.listener.onPresent((Integer) v.getTag());
				break;
			case R.id.extend_tv :
				adapter.listener.onExtend((Integer) v.getTag());
				break;
			case R.id.reply_btn :
				adapter.listener.onReply(((Integer) v.getTag()).intValue());
				break;
			case R.id.praise_btn :
				adapter.listener.onPraise(((Integer) v.getTag()).intValue());
				break;
		}
	}
}
