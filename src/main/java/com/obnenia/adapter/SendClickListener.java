/*
 * Forwards a pending message's send-button click to onSend with the view itself, whose tag holds
 * the message's queue id.
 */
package com.obnenia.adapter;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	SendClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.listener.onSend(v);
	}
}
