/*
 * Caches the picture view of one photo row and its first position.
 */
package com.obnenia.adapter;

import android.widget.ImageView;


final class PhotoViewHolder {
	int position;
	ImageView picture;
}
