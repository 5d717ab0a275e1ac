package com.obnenia.adapter;

import android.view.View;

import com.obnenia.dinner.PicSlot;

final class PicClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	PicClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The tag is the PicSlot set in bindPics, holding the slot index and row position.
		PicSlot picSlot = (PicSlot) v.getTag();
		adapter.listener.onPicClick(picSlot);
	}
}
