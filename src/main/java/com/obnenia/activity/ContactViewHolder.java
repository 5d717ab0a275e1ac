/*
 * Caches one contact row's views, so a recycled row finds them through its tag instead of
 * searching the layout again.
 */
package com.obnenia.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
    final ContactsAdapter adapter;
    ImageView avatarView;
    TextView alphaView;
    TextView nameView;
    TextView mobileView;
    ImageButton functionButton;
    /**
     * Index of the row this holder was last bound to, set at the end of getView.
     */
    int position;

    ContactViewHolder(ContactsAdapter adp) {
        adapter = adp;
    }
}
