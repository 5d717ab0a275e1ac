/*
 * Plays voice attachments from a cache folder and reflects playback in the attachment row's views.
 * playItem plays a cached file at once or, when none exists, starts a background AudioDownloader
 * thread with a new PlaybackHandler. play only prepares a player for a given Uri, and
 * startPlayback must follow to start it. One MediaPlayer is held at a time, and the player and row
 * set by the last call are shared by every method, including the completion callback.
 */
package com.obnenia.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import java.io.File;

public final class VoicePlayer implements MediaPlayer.OnCompletionListener {
	final String voiceDir = new StringBuilder(String.valueOf(com.obnenia.storage.AppConfig.appDirPath)).append("voice/").toString();

	MediaPlayer player;
	Handler handler;
	Context context;
	Uri uri;
	com.obnenia.dinner.AttachmentViewHolder item;

	public VoicePlayer(Context context) {
		this.context = context;
	}

	/**
	 * Afterwards player is null, so isPlaying returns false.
	 */
	private void releasePlayer() {
		// Runs on stop and on completion, so the row returns to its idle look either way. item
		// must already be set by play or playItem.
		item.image.setVisibility(View.VISIBLE);
		item.downloadProgress.setVisibility(View.GONE);
		player.release();
		player = null;
	}

	public final Uri getUri() {
		return uri;
	}

	public final void play(Uri uri, com.obnenia.dinner.AttachmentViewHolder holder) {
		this.uri = uri;
		item = holder;
		if (player != null)
			player.release();
		// Any previous player is released first so only one exists. The new one is prepared but
		// not started.
		player = MediaPlayer.create(context, uri);
		// A file that cannot be played gives no player, and startPlayback then plays nothing.
		if (player == null)
			return;
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(this);
	}

	public final void playItem(com.obnenia.dinner.AttachmentViewHolder holder) {
		item = holder;
		// The cache file is named after the url's hashCode in decimal, which may be negative; a
		// missing url counts as "null".
		File file = new File(new StringBuilder(String.valueOf(voiceDir)).append(String.valueOf(item.attachment.getUrl()).hashCode()).toString());
		if (file.exists()) {
			uri = Uri.fromFile(file);
			if (player != null)
				player.release();
			player = MediaPlayer.create(context, uri);
			if (player != null) {
				player.setOnCompletionListener(this);
				startPlayback();
			} else {
				// A cached file that cannot be opened is deleted so the next playItem downloads it
				// again, and the user is told it is damaged.
				file.delete();
				DeviceUtil.showToast(context, new StringBuilder(String.valueOf(item.attachment.getName())).append(".").append(item.attachment.getType()).append("已损坏").toString());
				item.image.setVisibility(View.VISIBLE);
			}
		} else {
			// A new handler is made for each download. An empty or null url shows the progress
			// view but starts no thread.
			handler = new PlaybackHandler(this);
			item.uploadProgress.setVisibility(View.VISIBLE);
			if (item.attachment.getUrl() != null && item.attachment.getUrl().length() > 0) {
				new Thread(new AudioDownloader(this)).start();
			}
		}
	}

	//=========================================本地播放=========================================
	/** Starts the prepared player; one that is already playing is stopped instead. */
	public final void startPlayback() {
		if (player == null)
			return;
		if (player.isPlaying()) {
			stopPlayback();
			return;
		}
		player.start();
		if (item.uploadProgress != null)
			item.uploadProgress.setVisibility(View.GONE);
		// The download progress view stays visible while playing, and releasePlayer hides it
		// again.
		item.downloadProgress.setVisibility(View.VISIBLE);
	}

	public final void stopPlayback() {
		if (player != null && player.isPlaying()) {
			player.stop();
			releasePlayer();
		}
	}

	public final boolean isPlaying() {
		return player != null ? player.isPlaying() : false;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		releasePlayer();
	}
}
