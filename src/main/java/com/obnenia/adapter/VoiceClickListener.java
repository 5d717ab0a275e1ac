/*
 * Handles clicks on a voice attachment view built by bindVoices: it reads the AttachmentViewHolder
 * tag, hides the finish image, then calls onVoiceClick with the view.
 */
package com.obnenia.adapter;

import android.view.View;

import com.obnenia.dinner.AttachmentViewHolder;

final class VoiceClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	VoiceClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v) {
		AttachmentViewHolder holder = (AttachmentViewHolder) v.getTag();
		// The image is hidden before the callback runs, so the callback sees it already gone.
		holder.image.setVisibility(View.GONE);
		adapter.listener.onVoiceClick(v);
	}
}
