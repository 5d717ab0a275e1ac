/*
 * Shows AttachmentEntity photos, with the mode field choosing the row layout and how each image is
 * loaded. In modes 11 and 13, an image comes from a preview path through BitmapUtil or from a
 * local file through ImageLoader. In other modes, the preview URL goes straight to the loader. The
 * constructor sets up the loader singleton and display options: one placeholder drawable for
 * loading, empty and failed images, with memory and disk caching.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnenia.R;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.util.BitmapUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;


public final class PhotoAdapter extends BaseAdapter {

    List items;
    Context context;
    protected ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    LayoutInflater inflater;
    /**
     * The constructor sets this to 11, which selects the store layout. Like 13, it also selects
     * the local-loading branch in getView.
     */
    int mode;

    public PhotoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        mode = 11;
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.message_pic_bg).showImageForEmptyUri(R.drawable.message_pic_bg).showImageOnFail(R.drawable.message_pic_bg).cacheInMemory(true).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder();

            // The layout is chosen only when a row is inflated, so a recycled row keeps the layout
            // it was created with.
            if (mode == 11) {
                convertView = inflater.inflate(R.layout.store_fun_photo_item, null);
            } else {
                convertView = inflater.inflate(R.layout.message_list_photo_item, null);
            }

            holder.position = position;
            holder.picture = (ImageView) convertView.findViewById(R.id.picIV);
            convertView.setTag(holder);

        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        if (mode != 11 && mode != 13) {
            imageLoader.displayImage(((AttachmentEntity) items.get(position)).getUrlPre(), holder.picture, displayOptions, null);
        } else if (items.get(position) != null) {
            // The preview path takes priority. The full URL is loaded as a local file only when
            // the preview path is null or blank, and with neither the image is cleared.
            if (((AttachmentEntity) items.get(position)).getUrlPre() != null && !((AttachmentEntity) items.get(position)).getUrlPre().trim().isEmpty()) {
                holder.picture.setImageBitmap(BitmapUtil.loadBitmap(((AttachmentEntity) items.get(position)).getUrlPre()));
            } else if (((AttachmentEntity) items.get(position)).getUrl() != null && !((AttachmentEntity) items.get(position)).getUrl().trim().isEmpty()) {
                imageLoader.displayImage("file://" + ((AttachmentEntity) items.get(position)).getUrl(), holder.picture, displayOptions, null);
            } else {
                holder.picture.setImageBitmap(null);
            }
        }
        return convertView;
    }
}
