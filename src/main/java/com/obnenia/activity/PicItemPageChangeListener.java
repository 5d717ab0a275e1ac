package com.obnenia.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.obnenia.R;

/** ViewPage滑动监听类 */
public class PicItemPageChangeListener implements OnPageChangeListener {

        final ShowPic_2Activity activity;
        
		public PicItemPageChangeListener(ShowPic_2Activity showpic_2activity) {
			super();
			activity = showpic_2activity;
		}

		/**
		 * Keeps currentIndex on the visible page so delete acts on it. The counter is 1-based, out
		 * of picItems.size().
		 */
		@Override
        public void onPageSelected(int position) {
        	activity.currentIndex = position;
        	activity.findTextView(R.id.pageNum).setText((activity.currentIndex+1)+"/"+activity.picItems.size());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
