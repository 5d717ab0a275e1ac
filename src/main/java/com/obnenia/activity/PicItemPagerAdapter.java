/*
 * Feeds ShowPic_2Activity's pager. instantiateItem inflates a pic_2 page, loads the PicItem's file
 * into its ScaleView and adds the page to the container, and destroyItem removes that same view.
 * isViewFromObject matches them because the view is its own key. getCount follows the list passed
 * in, and changes to it reach the pager only through notifyDataSetChanged on this adapter.
 */
package com.obnenia.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnenia.R;
import com.obnenia.util.BitmapUtil;
import com.example.scaletest.ScaleView.ScaleView;

import java.io.IOException;
import java.util.List;

/**
 * Inflates one zoomable page per PicItem. saveState returns null, so no pager state is kept across
 * recreation.
 */
final class PicItemPagerAdapter extends PagerAdapter {

	final ShowPic_2Activity activity;

	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so any change made to the passed list shows up in getCount.
	 */
	private List pics;

	PicItemPagerAdapter(ShowPic_2Activity activity, List<PicItem> pics) {
		this.activity = activity;
		this.pics = pics;
		inflater = activity.getLayoutInflater();
	}

	/**
	 * object is the view that instantiateItem returned for this position.
	 */
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public final void finishUpdate(View container) {
	}

	public final int getCount() {
		return pics.size();
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false, so the page is attached below by addView rather than by inflate.
		View view = inflater.inflate(R.layout.pic_2, container, false);
		ScaleView imageView = (ScaleView) view.findViewById(R.id.picShow);
		// Zoom is capped at four times the fitted size.
		imageView.setMaxScale(4f);

		// If decoding fails, the stack trace is printed and the page is still added, with no
		// bitmap.
		try {
			// The path of the PicItem at this position is decoded; the cast requires the list to
			// hold PicItem objects.
			imageView.setImageBitmap(BitmapUtil.decodeSampled(((PicItem) pics.get(position)).path));
		} catch (IOException e) {
			e.printStackTrace();
		}

		((ViewPager) container).addView(view, 0);
		// Returning the view itself as the key is what destroyItem's cast and isViewFromObject's
		// equality check depend on.
		return view;
	}

	public final boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view itself as its key.
		return view.equals(object);
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}

}
