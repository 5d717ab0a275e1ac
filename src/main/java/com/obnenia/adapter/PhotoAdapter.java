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
import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.util.List;


/**
 * Grid of attachment photos; getItem returns the boxed position rather than the attachment.
 */
public final class PhotoAdapter extends BaseAdapter {

    List items;
    Context context;
    protected com.b.a.b.f imageLoader;
    d_2 displayOptions;
    LayoutInflater inflater;
    int mode;

    public PhotoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // mode starts at 11, so rows use store_fun_photo_item and the local-picture branch below.
        mode = 11;
        this.inflater = LayoutInflater.from(context);
        imageLoader = com.b.a.b.f.a();
        imageLoader.a(com.b.a.b.g.a(context));
        displayOptions = new e_2().a(R.drawable.message_pic_bg).b(R.drawable.message_pic_bg).c(R.drawable.message_pic_bg).a().b().a(new com.b.a.b.c.c()).c();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // The layout is chosen from mode only when inflating, so recycled cells keep the layout
        // they were created with.
        if (convertView == null) {
            holder = new PhotoViewHolder();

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
            imageLoader.a(((AttachmentEntity) items.get(position)).getUrlPre(), holder.picture, displayOptions, null);
        } else if (items.get(position) != null) {
            if (((AttachmentEntity) items.get(position)).getUrlPre() != null && !((AttachmentEntity) items.get(position)).getUrlPre().trim().isEmpty()) {
                holder.picture.setImageBitmap(BitmapUtil.loadBitmap(((AttachmentEntity) items.get(position)).getUrlPre()));
            } else if (((AttachmentEntity) items.get(position)).getUrl() != null && !((AttachmentEntity) items.get(position)).getUrl().trim().isEmpty()) {
                imageLoader.a("file://" + ((AttachmentEntity) items.get(position)).getUrl(), holder.picture, displayOptions, null);
            } else {
                // Clearing the bitmap stops a recycled cell from keeping the previous photo.
                holder.picture.setImageBitmap(null);
            }
        }
        return convertView;
    }
}
