/*
 * Returns the tapped photo's path under "PIC_PATH" with RESULT_OK to the activity that started
 * SingleAlbumActivity, then closes it.
 */
package com.obnenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnenia.dinner.PhotoItem;

final class PicItemClickListener implements AdapterView.OnItemClickListener {

	final SingleAlbumActivity activity;

	PicItemClickListener(SingleAlbumActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// pos indexes the adapter's own item list, which SingleAlbumHandler builds from pictures,
		// not albumItems.
		PhotoItem item = (PhotoItem) activity.adapter.getItems().get(pos);
		Intent intent = new Intent();
		intent.putExtra("PIC_PATH", item.getPhotoPath());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
