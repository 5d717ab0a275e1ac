/*
 * Shows local photos as image cells, optionally with a selection marker. Each cell's views sit in
 * an ImageHolder stored as the view's tag, so recycled cells skip the view lookups. Images come
 * from the loader and options given at construction, and mode picks how the marker is drawn.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnenia.R;
import com.obnenia.dinner.PhotoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class AlbumPhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Set only at construction. Because of that, a marker hidden in mode 1 never has to be made
	 * visible again on a recycled cell.
	 */
	private int mode;
	
	public AlbumPhotoAdapter(final Context context, final List items,final ImageLoader imageloader, final DisplayImageOptions displayOptions,int mode) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.imageLoader = imageloader;
		this.displayOptions=displayOptions;
		this.mode=mode;
	}
	private PhotoItem getItemAt(final int position) {
		return (PhotoItem) items.get(position);
	}
	public List getItems() {
		return items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Item ids are positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,final ViewGroup parent) {
		View itemView = null;
		ImageHolder holder = null;
		if (convertView == null) {
			holder = new ImageHolder();
			itemView = inflater.inflate(R.layout.album_photo_item, null);
			holder.position = position;
			holder.picture= (ImageView) itemView.findViewById(R.id.picIV);
			holder.thumb = (ImageView) itemView.findViewById(R.id.select);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ImageHolder) itemView.getTag();
		}
		// 0：显示选中状态，1：隐藏选择标记
		switch (mode) {
		case 0:
			if (getItemAt(position).isSelect()){
				holder.thumb.setImageResource(R.drawable.selected);
			}else{
				holder.thumb.setImageResource(R.drawable.unselected);
			}
			break;
		case 1:
			holder.thumb.setVisibility(View.GONE);
			break;
		// Any other mode leaves the marker as the layout or an earlier binding left it.
		default:
			break;
		}			
		
		imageLoader.displayImage("file://"+((PhotoItem) items.get(position)).getPhotoPath(), holder.picture,
				displayOptions,null);	
		return itemView;
	}	
}
