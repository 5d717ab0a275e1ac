/*
 * Negative-button handler for the buy-flowers prompt; its click does nothing, so the dialog simply
 * closes.
 */
package com.obnenia.model;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final MessageFeed outer;

	CancelClickListener(MessageFeed messageFeed) {
		outer = messageFeed;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
