/*
 * Groups a thumbnail view, a picture view and a row position.
 */
package com.obnenia.adapter;

import android.widget.ImageView;

final class ImageHolder {

	public ImageView thumb;
	public ImageView picture;
	public int position;
}
