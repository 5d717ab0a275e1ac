/*
 * Caches the avatar and name views of one student row.
 */
package com.obnenia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class StudentViewHolder {
    ImageView head;
    TextView name;
}
