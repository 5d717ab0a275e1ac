/*
 * Binds a list of PhoneContact entries to the contact list. A letter header appears only above the
 * first contact of each letter group. Numbers passing the mobile check get an add button. The
 * constructor fills the activity's contactMap and letters index, which ContactIndexListener uses
 * to jump to a group. Filtering goes through ContactsFilter, which hands its matches back to the
 * activity.
 */
package com.obnenia.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.model.InputValidator;
import com.obnenia.util.PhoneContact;

import java.util.HashMap;
import java.util.List;

public final class ContactsAdapter extends BaseAdapter implements Filterable {
    final PhoneAddressListActivity activity;
    /**
     * Untyped list of PhoneContact; every access casts. ContactsFilter takes it as the full list
     * on its first run.
     */
    List contacts;
    private LayoutInflater inflater;
    private final ContactsFilter filter = new ContactsFilter(this);

    @SuppressWarnings("unchecked")
    public ContactsAdapter(PhoneAddressListActivity pctx, Context ctx, List p) {
        activity = pctx;
        inflater = LayoutInflater.from(ctx);
        contacts = p;
        // The index assumes the list is already sorted by sort key, so each letter maps to its
        // group's first row. Example: letters A, A, B give contactMap {A=0, B=2} and letters [A,
        // null, B].
        activity.contactMap = new HashMap<String, Integer>();
        activity.letters = new String[p.size()];
        for (int i = 0; i < p.size(); i++) {
            // Row 0 is compared against a single space, so it starts a group unless its own letter
            // is a space.
            String alphaBefore = " ";
            String alpha = activity
                    .getFirstLetter(((PhoneContact) p.get(i)).getSortKey());
            if (i - 1 >= 0)
                alphaBefore = activity
                        .getFirstLetter(((PhoneContact) p.get(i - 1)).getSortKey());
            if (!alphaBefore.equals(alpha)) {
                String letter = activity.getFirstLetter(((PhoneContact) p.get(i))
                        .getSortKey());
                activity.contactMap.put(letter, i);
                activity.letters[i] = letter;
            }
        }
    }

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // A new row is inflated and wired only when no recycled view is offered. Recycled views
        // already carry their holder in the tag and their click listener.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new ContactViewHolder(this);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.avatar);
            holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.functionButton = (ImageButton) convertView
                    .findViewById(R.id.function);
            holder.mobileView = (TextView) convertView
                    .findViewById(R.id.mobile);

            holder.functionButton.setOnClickListener(new ContactAddClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Same header rule as the constructor: show the letter only when it differs from the
        // previous row's. Otherwise it must be set GONE, because a recycled row may still show an
        // old header.
        String curAlpha = activity
                .getFirstLetter(((PhoneContact) contacts.get(position))
                        .getSortKey());
        String preAlpha = " ";
        if (position - 1 >= 0)
            preAlpha = activity
                    .getFirstLetter(((PhoneContact) contacts.get(position - 1))
                            .getSortKey());
        if (!preAlpha.equals(curAlpha)) {
            holder.alphaView.setVisibility(View.VISIBLE);
            holder.alphaView.setText(curAlpha);
        } else {
            holder.alphaView.setVisibility(View.GONE);
        }
        holder.nameView.setText(((PhoneContact) contacts.get(position))
                .getName());
        holder.mobileView.setText(((PhoneContact) contacts.get(position))
                .getPhone());
        // Only numbers passing isValidMobile get the button. A number already in telBuffer shows
        // the completed icon and is not clickable; the rest show the add icon and are clickable.
        if (InputValidator.isValidMobile(((PhoneContact) contacts.get(position))
                .getPhone())) {
            holder.functionButton.setVisibility(View.VISIBLE);
            if (activity.telBuffer.contains(((PhoneContact) contacts.get(position))
                    .getPhone())) {
                holder.functionButton
                        .setBackgroundResource(R.drawable.joincomplete);
                holder.functionButton.setClickable(false);
            } else {
                holder.functionButton.setBackgroundResource(R.drawable.add);
                holder.functionButton.setClickable(true);
            }
        } else {
            holder.functionButton.setVisibility(View.GONE);
        }
        holder.position = position;
        // The tag holds the phone number that ContactAddClickListener returns to the caller. It is
        // set even when the button is hidden.
        holder.functionButton.setTag(((PhoneContact) contacts.get(position))
                .getPhone());
        return convertView;
    }
}
