/*
 * Caches the single class-name text view of a class row.
 */
package com.obnenia.adapter;

import android.widget.TextView;

final class ClassViewHolder {
    TextView classText;

}
