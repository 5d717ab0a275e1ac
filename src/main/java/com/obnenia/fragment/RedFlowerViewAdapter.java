/*
 * Pager adapter that shows a list of FragmentPage objects, each page's root view forming one pager
 * item. instantiateItem adds that view to the container and returns the same view as the item key,
 * which is why isViewFromObject compares by identity.
 */
package com.obnenia.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RedFlowerViewAdapter extends PagerAdapter {

	private List pages;

	public RedFlowerViewAdapter(List pages) {
		this.pages = pages;
	}

	/**
	 * The view to remove is looked up through the page at position, so reordering the list while
	 * the pager holds views would remove the wrong one.
	 */
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(((FragmentPage) pages.get(position))
				.getRootView());
	}

	public void finishUpdate(View view) {
	}

	public int getCount() {
		// A null list counts as zero pages.
		return pages != null ? pages.size() : 0;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(((FragmentPage) pages.get(position)).getRootView());
		return ((FragmentPage) pages.get(position)).getRootView();
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public void restoreState(Parcelable parcelable, ClassLoader loader) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View view) {
	}
}
