/*
 * Plays or stops one recording row through a single VoicePlayer kept on the activity as uploader.
 * Tapping the row that is playing stops it. Tapping another row while something is playing stops
 * that playback and starts this row's file.
 */
package com.obnenia.activity;

import android.net.Uri;
import android.view.View;

import com.obnenia.dinner.AttachmentViewHolder;
import com.obnenia.util.VoicePlayer;

import java.io.File;

final class VoicePlayClickListener implements View.OnClickListener {

	final AddClassActivity activity;

	String path;

	public VoicePlayClickListener(AddClassActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public final void onClick(View v) {
		// The holder comes from the clicked view's tag, which was set when the row was created.
		AttachmentViewHolder holder = (AttachmentViewHolder) v.getTag();
		if (activity.uploader == null)
			activity.uploader = new VoicePlayer(activity.context);

		if (activity.uploader.isPlaying()) {
			activity.uploader.stopPlayback();
			holder.image.setVisibility(View.VISIBLE);
			// Matching URIs mean a second tap on the file now playing, which only stops it.
			if (Uri.fromFile(new File(path)).toString().equals(activity.uploader.getUri().toString()))
				return;

			activity.uploader.play(Uri.fromFile(new File(path)), holder);
			activity.uploader.startPlayback();
			holder.image.setVisibility(View.GONE);
		} else {
			activity.uploader.play(Uri.fromFile(new File(path)), holder);
			activity.uploader.startPlayback();
			holder.image.setVisibility(View.GONE);
			return;
		}
	}

}
