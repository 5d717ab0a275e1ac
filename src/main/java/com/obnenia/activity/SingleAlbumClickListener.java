/*
 * Handles SingleAlbumActivity's title bar buttons by mode; in modes other than 1 and 3 clicks do
 * nothing.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.R;

final class SingleAlbumClickListener implements View.OnClickListener {

	final SingleAlbumActivity activity;

	SingleAlbumClickListener(SingleAlbumActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (activity.mode) {
		case 1 :
			switch (v.getId()) {
			case R.id.leftBtn :
				activity.showAlbumList();
				break;
			case R.id.rightBtn :
				activity.finish();
				break;
			default :
				break;
			}
			break;

		case 3 :
			switch (v.getId()) {
			case R.id.rightBtn :
				// An emptyState of 0 returns to the photo grid; any other value closes the screen.
				if (activity.emptyState == 0)
					activity.showAlbumGrid();
				else
					activity.finish();
				break;
			default :
				break;
			}
			break;
		}
	}

}
