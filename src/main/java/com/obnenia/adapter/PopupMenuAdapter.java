/*
 * Lists TaskInfo descriptions as popup menu entries, building a fresh text view for every row.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.dinner.TaskInfo;

import java.util.List;

public final class PopupMenuAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Hidden so instances come only through the constructor that takes a context and items.
     */
    private PopupMenuAdapter() {}

    public PopupMenuAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time. The layout's root must be a
        // TextView for the cast below.
        View view = inflater.inflate(R.layout.popup_menu_item, null);
        TextView tv = (TextView) view;
        // The TaskInfo itself is stored as the tag, so a click handler can get the item from the
        // clicked view.
        view.setTag(items.get(position));
        tv.setText(((TaskInfo)items.get(position)).getDescription());
        return view;
    }
}
