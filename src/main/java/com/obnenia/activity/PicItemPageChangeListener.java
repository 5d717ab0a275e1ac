/*
 * Tracks which page of ShowPic_2Activity's pager is on screen: each selected page updates the
 * activity's currentIndex and redraws the pageNum counter, while the scroll callbacks are left
 * empty.
 */
package com.obnenia.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.obnenia.R;

/** ViewPage滑动监听类 */
public class PicItemPageChangeListener implements OnPageChangeListener {

        final ShowPic_2Activity activity;
        
		public PicItemPageChangeListener(ShowPic_2Activity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Keeps currentIndex on the visible page so delete acts on it. The counter is 1-based, out
		 * of picItems.size().
		 */
		@Override
        public void onPageSelected(int position) {
        	activity.currentIndex = position;
        	// With three pictures, position 0 shows "1/3" and position 2 shows "3/3".
        	activity.findTextView(R.id.pageNum).setText((activity.currentIndex+1)+"/"+activity.picItems.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
