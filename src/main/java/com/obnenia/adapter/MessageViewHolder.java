/*
 * Caches the views of one message row and is stored as the row's tag, so getView can rebind a
 * recycled row without repeating its findViewById calls.
 */
package com.obnenia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MessageViewHolder {
	final MessageAdapter owner;
	ImageView avatar;
	/**
	 * Nine slots, filled in getView from img_1 to img_9 in order; bindPics indexes them 0 to 8 by
	 * picture position.
	 */
	ImageView[] picViews;
	Button sendButton;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView extendText;
	TextView receiverText;
	TextView praiseText;
	TextView replyText;
	TextView flowerText;
	ImageButton praiseButton;
	ImageButton replyButton;
	ImageButton giftButton;
	View buttonLayout;
	View praiseLayout;
	View flowerLayout;
	View picLayout;
	LinearLayout secondLayout;
	LinearLayout voiceLayout;
	MessageViewHolder(MessageAdapter owner) {
		this.owner = owner;
		this.picViews = new ImageView[9];
	}
}
