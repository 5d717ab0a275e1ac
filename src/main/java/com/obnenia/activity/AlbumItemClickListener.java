/*
 * Switches SingleAlbumActivity from its album list to one album's photo grid when an album row is
 * tapped.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnenia.dinner.PhotoAlbum;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final SingleAlbumActivity activity;

	AlbumItemClickListener(SingleAlbumActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes albumItems, the same list SingleAlbumHandler binds to the album
		// adapter; pictures and title are assigned before loadPictures and the mode change run.
		activity.pictures = ((PhotoAlbum) activity.albumItems.get(position)).getBitList();
		activity.title = ((PhotoAlbum) activity.albumItems.get(position)).getName();
		activity.titleView.setText(activity.title);
		activity.loadPictures();
		activity.showRightButton();
		activity.applyMode(activity.mode);
		activity.showAlbumGrid();
	}

}
