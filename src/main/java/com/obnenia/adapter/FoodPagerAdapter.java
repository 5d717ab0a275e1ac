/*
 * Builds one ViewPager page per element of dinners. Each element is a PhotoBucket whose photos
 * list holds DinnerEntity meals. A page with meals becomes a ListView backed by a new
 * DinnerAdapter, with row height sized from the longest note and the screen width. A null or empty
 * list gives a page with a fixed message. Pages are their own keys, and no state is saved.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.dinner.PhotoBucket;
import com.obnenia.entity.DinnerEntity;

import java.util.List;

public class FoodPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	Context context;
	List dinners; 
	int screenWidth;

	public FoodPagerAdapter(List dinners, Context context, int screenWidth) {
		this.dinners = dinners; 
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.screenWidth = screenWidth;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return dinners.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View layout;
		if (((PhotoBucket)dinners.get(position)).getPhotos() != null && ((PhotoBucket)dinners.get(position)).getPhotos().size() > 0) {
			// 创建页卡布局
			layout = inflater.inflate(R.layout.view_list,
					container, false);
			ListView listview = (ListView) layout.findViewById(R.id.view_list);
			
			//计算最长文本长度
			int powerAdd = 0;
			for(DinnerEntity dm : (List<DinnerEntity>) ((PhotoBucket)dinners.get(position)).getPhotos()){
				// getNote() must return a non-null string for every meal on the page.
				if(dm.getNote().length() > powerAdd){
					powerAdd = dm.getNote().length();
				}
			}
			// The longest note length is divided by 17, 20 or 25 according to width band, then
			// multiplied by 20 and increased by 95; integer division drops the remainder. Example:
			// 40 characters at width 480 gives 40/17 = 2, so 2*20+95 = 135. At width 1080, 40/25 =
			// 1 gives 115. DinnerAdapter scales the result by density.
			if(screenWidth <= 530){
				powerAdd = powerAdd / 17 * 20+95;
			}else if(screenWidth>530 && screenWidth <=850){
				powerAdd = powerAdd / 20 * 20+95;
			}else{
				powerAdd = powerAdd / 25 * 20+95;
			}
			
			listview.setAdapter(new DinnerAdapter(
					((PhotoBucket)dinners.get(position)).getPhotos(),
					context,powerAdd));

			((ViewPager) container).addView(layout, 0);

		} else {
			// 创建页卡布局
			layout = inflater.inflate(R.layout.dinner_empty,
					container, false);
			TextView empty = (TextView) layout.findViewById(R.id.hit);
			// The hit view's text is replaced with this page's own message.
			empty.setText("没有今天的食谱");

			((ViewPager) container).addView(layout, 0);
		}

		return layout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
 
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
