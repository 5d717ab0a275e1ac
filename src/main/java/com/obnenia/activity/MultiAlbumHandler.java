/*
 * Applies AlbumLoadThread's results on the UI thread, keyed by msg.what. A 2 attaches the album
 * list adapter. A 1 refreshes the selected count and builds a new photo grid adapter with its
 * click listener. Every message, including unknown codes, hides the loading layout.
 */
package com.obnenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obnenia.adapter.AlbumAdapter;
import com.obnenia.adapter.AlbumPhotoAdapter;

final class MultiAlbumHandler extends Handler {
    MultiAlbumHandler(MultiAlbumActivity activity) {
        this.activity = activity;
    }

    final MultiAlbumActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The album list adapter is created only on the first mode-2 message and reused
                // after that.
                if (activity.albumListAdapter == null) {
                    activity.albumListAdapter = new AlbumAdapter(activity.context, activity.pendingList, activity.imageLoader, activity.displayOptions);
                }
                activity.albumList.setAdapter(activity.albumListAdapter);
                break;
            case 1:
                activity.selectedNumberView.setText(String.valueOf(activity.selectedPaths.size()));
                // A new adapter is built each time so that it shows the selection flags
                // AlbumLoadThread just set on pictures.
                activity.albumAdapter = new AlbumPhotoAdapter(activity, activity.pictures, activity.imageLoader, activity.displayOptions, 0);
                activity.pictureGrid.setAdapter(activity.albumAdapter);
                activity.pictureGrid.setOnItemClickListener(new PhotoItemClickListener(activity));
                break;
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
