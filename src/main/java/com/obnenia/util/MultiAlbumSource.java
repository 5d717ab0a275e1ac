/*
 * An image source of type 1 that opens the multi-album picker and prepares a timestamped jpg file
 * name under the given directory.
 */
package com.obnenia.util;

import android.content.Context;
import android.content.Intent;

import com.obnenia.activity.MultiAlbumActivity;

import java.util.ArrayList;

public final class MultiAlbumSource extends ImageSource {
	
	ArrayList items;
	int count;
	Context context;
	
	public MultiAlbumSource(ArrayList items, Context context) {
		type = 1;
		this.items = items;
		// The count is taken once, so later changes to the list do not reach the intent.
		count = items.size();
		this.context = context;
	}

	@Override
	public final Intent createIntent(String baseDirPath) {
		directory = baseDirPath;
		fileName = Long.toString(System.currentTimeMillis()) + ".jpg";
		// The directory and name are joined with no separator, so baseDirPath must end with one:
		// "/pics/" + "123.jpg".
		filePath = baseDirPath + fileName;
		Intent intent = new Intent(this.context, 
				MultiAlbumActivity.class);
		intent.putExtra("picCount", count);
		return intent;
	}
}
