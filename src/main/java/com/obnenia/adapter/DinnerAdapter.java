/*
 * Renders one list row per meal entry: a coloured meal label, the meal's note, and a strip of
 * pictures loaded from the entry's URLs separated by "&". Row height comes from powerAdd in
 * density-independent units and is converted to pixels per row. Pictures load through the shared
 * ImageLoader with options built in the constructor.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.DinnerEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public final class DinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List dinners;
	/**
	 * Labels and colours are indexed by getType() minus one, so a type must be 1 to 5. For
	 * example, type 3 picks the third label and lunch_bg.
	 */
	String[] mealLabelStrings = { "早\n餐", "加\n餐", "午\n餐", "加\n餐", "晚\n餐" };
	int[] mealColorInts = new int[] { R.color.breakfast_bg, R.color.breakfast_ext,
			R.color.lunch_bg, R.color.lunch_ext, R.color.dinner_bg };
 
	protected ImageLoader imageLoader ; 
	DisplayImageOptions options;
	int powerAdd;
	public DinnerAdapter(List dinners, Context context,int powerAdd ) {
		this.dinners = dinners;
		this.context = context;
		this.powerAdd = powerAdd;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		 // init runs on the singleton each time an adapter is built, using the library's default
		 // configuration.
		 imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// One placeholder shows while loading, for an empty URI and on failure. Images are scaled
		// exactly to the view and cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.message_pic_bg)  
				.showImageForEmptyUri(R.drawable.message_pic_bg)     
				.showImageOnFail(R.drawable.message_pic_bg)
				.imageScaleType(ImageScaleType.EXACTLY)
				 .cacheInMemory(true).cacheOnDisk(true).build();  
	}

	@Override
	public int getCount() {
		return dinners.size();
	}

	@Override
	public Object getItem(int position) {
		return dinners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; a fresh row is inflated on every call, so pictures added to
		// breakPic never pile onto an earlier row's.
		convertView = inflater.inflate(R.layout.dinner_item, null, false);
		//按屏幕密度把行高换算为像素
		 
		RelativeLayout rl = (RelativeLayout) convertView
				.findViewById(R.id.breakfast);
		// Example: density 2.0 and powerAdd 135 give 2.0*135+0.5 = 270.5, cast to 270 pixels; the
		// 0.5 makes the cast round to nearest.
		rl.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										(int) (context.getResources()
												.getDisplayMetrics().density
												* powerAdd + 0.5f)));
		// Splitting an empty string gives one empty entry, so such a meal still gets one picture
		// view.
		String[] picturesStrings = ((DinnerEntity)dinners.get(position)).getPics().split("&");		
		LinearLayout breakPic = (LinearLayout) convertView
				.findViewById(R.id.breakPic);
		for (int j = 0; j < picturesStrings.length; j++) {
			String picUrl = picturesStrings[j];
			View childLayout = inflater.inflate(R.layout.food_item, null,
					false);
			ImageView picture = (ImageView) childLayout.findViewById(R.id.image);
			 
			imageLoader.displayImage(picUrl, picture, options); 
			breakPic.addView(childLayout);
		}

		TextView timeLabel = (TextView) convertView
				.findViewById(R.id.breakName);
		TextView timeContent = (TextView) convertView
				.findViewById(R.id.breakNote);
		timeLabel.setText(mealLabelStrings[((DinnerEntity)dinners.get(position)).getType()-1]);
		timeLabel.setBackgroundResource(mealColorInts[((DinnerEntity)dinners.get(position)).getType() - 1]);

		timeContent.setText(((DinnerEntity)dinners.get(position)).getNote());

		return convertView;
	}

}
