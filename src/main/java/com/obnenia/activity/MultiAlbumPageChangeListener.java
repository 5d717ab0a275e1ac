/*
 * Listens to the preview ViewPager. On each selected page it writes the position into the
 * activity's currentPage, then reads that page's PhotoItem from previewItems to set the right
 * button's icon and the title counter. Scroll callbacks do nothing.
 */
package com.obnenia.activity;

import android.support.v4.view.ViewPager;

import com.obnenia.R;
import com.obnenia.dinner.PhotoItem;

/**
 * Keeps the preview title and the right button's check icon in step with the page shown.
 */
public class MultiAlbumPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final MultiAlbumActivity activity;
	public MultiAlbumPageChangeListener(
			MultiAlbumActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Stored first because the title below is computed from currentPage, not from position.
		activity.currentPage = position;
		// previewItems must hold a PhotoItem at every pager position, or the lookup or the cast
		// throws.
		PhotoItem item = (PhotoItem) activity.previewItems.get(position);
		if(item.isSelect()){
			activity.rightButton.setBackgroundResource(R.drawable.album_choice);
		} else {
			activity.rightButton.setBackgroundResource(R.drawable.album_deselect);
		}
		
		// The page number is shown 1-based. For example, position 2 of 5 items shows "3/5".
		activity.titleView.setText((activity.currentPage + 1) + "/" + activity.previewItems.size());
	}
}
