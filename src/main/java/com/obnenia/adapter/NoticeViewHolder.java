/*
 * Caches the views of one notice row and the position it was first inflated for.
 */
package com.obnenia.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


final class NoticeViewHolder {
	int position;

	TextView time;
	ImageView readFlag;
	ImageView attachIcon;
	TextView title;
	RelativeLayout background;
}
