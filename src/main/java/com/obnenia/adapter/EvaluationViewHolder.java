/*
 * Holds one evaluation cell's views, stored in the cell's tag.
 */
package com.obnenia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EvaluationViewHolder {
	ImageView avatar;
	TextView wordText;
}
