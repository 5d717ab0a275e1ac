/*
 * Groups a list row's title, subtitle and image views in one object.
 */
package com.obnenia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView title;
	TextView subtitle;
	ImageView image;
}
