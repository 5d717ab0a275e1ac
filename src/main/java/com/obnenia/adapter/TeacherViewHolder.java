/*
 * Caches one teacher row's views; TeacherAdapter stores it as the row tag so it can reuse them.
 */
package com.obnenia.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class TeacherViewHolder {
	ImageView avatar;
	TextView nameText;
	TextView titleText;
	ImageButton letterButton;
	ImageButton phoneButton;
}
