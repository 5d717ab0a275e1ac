/*
 * Caches the widgets of one teacher evaluation row together with its id, list position and score,
 * and keeps the adapter that made it. Getters expose id, position and score, while the
 * package-private fields are filled and read directly by code in this package.
 */
package com.obnenia.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Views and data of one teacher row. It is set as the tag of the row and of each radio, so a
 * handler can find the row from a radio.
 */
public final class TeacherEvalViewHolder {
	int id;
	ImageView avatar;
	TextView nameText;
	RadioButton goodRadio;
	RadioButton generalRadio;
	RadioButton badRadio;
	int position;
	int score;
	TextView goodText;
	TextView badText;
	TextView generalText;
	
	/**
	 * Lets code that reaches only the holder, through a view's tag, get back to the adapter.
	 */
	final TeacherEvalAdapter adapter;
	
	public TeacherEvalViewHolder(TeacherEvalAdapter adapter) {
		this.adapter = adapter;
	}
	
	public int getId() {
		return id;
	}

	public int getPosition() {
		return position;
	}

	public int getScore() {
		return score;
	}
}
