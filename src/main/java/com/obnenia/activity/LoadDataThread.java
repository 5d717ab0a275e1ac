/*
 * Background thread that may load album data into SingleAlbumActivity, then posts a message whose
 * what equals messageType to the activity's handler.
 */
package com.obnenia.activity;

import android.os.Looper;
import android.os.Message;

final class LoadDataThread extends Thread {

	final SingleAlbumActivity activity;

	private int messageType;

	public LoadDataThread(SingleAlbumActivity activity, int messageType) {
		this.activity = activity;
		this.messageType = messageType;
	}

	public final void run() {
		Looper.prepare();
		Message msg = new Message();
	
		switch (messageType) {
		// Only type 2 loads anything; other types post their message at once.
		case 2 :
			activity.albumItems = activity.loadAlbums("");
			break;
		}
	
		msg.what = messageType;
		activity.handler.sendMessage(msg);
	}

}
