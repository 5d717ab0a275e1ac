package com.obnenia.adapter;

import android.view.View;

import com.obnenia.dinner.ImageSize;

final class PicClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	PicClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The tag is the ImageSize set in bindPics, holding the slot index and row position.
		ImageSize size = (ImageSize) v.getTag();
		adapter.listener.onPicClick(size);
	}
}
