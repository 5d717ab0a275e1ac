/*
 * Caches the name, count circle, bar and background views of one chart row.
 */
package com.obnenia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


final class PerformanceViewHolder {
    TextView name;
    TextView total;
    View color;
    RelativeLayout background;
}
