/*
 * Caches the avatar, text, praise and attachment views of one red flower row.
 */
package com.obnenia.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


final class RedFlowerViewHolder {
    ImageView head;
    TextView name;
    TextView time;
    TextView content;
    LinearLayout praiseLayout;
    TextView praiseText;
    ImageButton praiseButton;
    ImageView attachImage;
}
