/*
 * Tracks the visible page of ShowPicActivity's pager: each selection writes the position into the
 * activity's currentIndex and redraws the pageNum counter, while the scroll callbacks are left
 * empty.
 */
package com.obnenia.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.obnenia.R;

/**
 * ViewPage滑动监听类
 * 
 */
 public class ShowPicPageChangeListener implements OnPageChangeListener {
    
        final ShowPicActivity activity;
        
		public ShowPicPageChangeListener(ShowPicActivity activity) {
			super();
			this.activity = activity;
		} 
        /**
         * Keeps the activity's currentIndex in step with the visible page, so save and delete act
         * on the picture on screen.
         */
        @Override
        public void onPageSelected(int position) {
        	// Written before the counter so the text below is built from the new index; position 1
        	// of 4 paths shows "2/4".
        	activity.currentIndex = position;
        	// The counter is 1-based, out of picPaths.length.
        	activity.findTextView(R.id.pageNum).setText((activity.currentIndex+1)+"/"+activity.picPaths.length);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
