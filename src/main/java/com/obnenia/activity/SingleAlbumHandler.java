/*
 * Applies loaded data to SingleAlbumActivity: what 1 builds the photo grid from pictures, and what
 * 2 binds albumItems to the album list. Every message then hides the loading view.
 */
package com.obnenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obnenia.adapter.AlbumAdapter;
import com.obnenia.adapter.AlbumPhotoAdapter;

final class SingleAlbumHandler extends Handler {

	final SingleAlbumActivity activity;

	SingleAlbumHandler(SingleAlbumActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 1 :
			activity.adapter = new AlbumPhotoAdapter(activity, activity.pictures, activity.imageLoader, activity.displayOptions, 1);
			activity.pictureGrid.setAdapter(activity.adapter);
			activity.pictureGrid.setOnItemClickListener(new PicItemClickListener(activity));
			break;
		case 2 :
			// The album adapter is created only once and is reused on later type-2 messages.
			if (activity.albumAdapter == null)
				activity.albumAdapter = new AlbumAdapter(activity.context, activity.albumItems, activity.imageLoader, activity.displayOptions);
			activity.albumList.setAdapter(activity.albumAdapter);
			break;
		default :
			break;
		}

		activity.loadingLayout.setVisibility(View.GONE);
	}

}
