/*
 * Adapts a list of PhotoAlbum objects for a list view, showing each album's first photo as a cover
 * loaded from a local file, with the album name and photo count beneath it. The caller supplies
 * the image loader and display options. getView reuses row views through an AlbumViewHolder stored
 * as the view's tag.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.dinner.PhotoAlbum;
import com.obnenia.dinner.PhotoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class AlbumAdapter extends BaseAdapter {

    private List albums;
    /**
     * Holder of the row being bound. It is reassigned on every getView call, so it only has
     * meaning during one call.
     */
    private AlbumViewHolder holder;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public AlbumAdapter(Context context, List albums, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
        this.albums = albums;
        this.context = context;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.album_list_item, null);
            holder = new AlbumViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.albu_thumb);
            holder.name = (TextView) convertView.findViewById(R.id.albu_name);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        imageLoader.displayImage("file://" + ((PhotoItem) ((PhotoAlbum) albums.get(position))
                .getBitList().get(0)).getPhotoPath(), holder.cover, displayOptions, null);

        // The label is the name, a space, then the count in spaced parentheses, e.g. "Camera ( 12
        // )".
        holder.name.setText(((PhotoAlbum) albums.get(position)).getName() + " ( "
                + ((PhotoAlbum) albums.get(position)).getCount() + " )");
        return convertView;
    }

}
