/*
 * Caches the cover image and name text of one album row.
 */
package com.obnenia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder {
	ImageView cover;
	TextView name;

}
