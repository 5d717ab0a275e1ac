/*
 * Handles a tap on an album folder. The tapped album's photo list and name become the activity's
 * current pictures and title, the photos are reloaded, and the view mode is reset and then
 * applied.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnenia.dinner.PhotoAlbum;

final class AlbumFolderClickListener implements android.widget.AdapterView.OnItemClickListener {
    AlbumFolderClickListener(MultiAlbumActivity activity) {
        this.activity = activity;
    }

    final MultiAlbumActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes pendingList, the same list the album adapter is built from, so every
        // entry must be a PhotoAlbum in that order.
        activity.pictures = ((PhotoAlbum) activity.pendingList.get(position)).getBitList();
        activity.recentTitle = ((PhotoAlbum) activity.pendingList.get(position)).getName();
        activity.titleView.setText(activity.recentTitle);
        activity.loadPhotos();
        MultiAlbumActivity.resetViewMode(activity);
        activity.setViewMode(activity.viewMode);
    }
}
