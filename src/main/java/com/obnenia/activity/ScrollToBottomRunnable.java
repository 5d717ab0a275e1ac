/*
 * Scrolls a ScrollView to the bottom of its content, using measured heights, so it must run after
 * layout.
 */
package com.obnenia.activity;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {

	private final View contentView;
	private final ScrollView scrollView;

	ScrollToBottomRunnable(ScrollView scrollView, View contentView) {
		this.scrollView = scrollView;
		this.contentView = contentView;
	}

	public final void run() {
		if (scrollView != null && contentView != null) {
			// Content 1500 high in a view 1000 high gives 500; content that fits gives a negative
			// value, which is clamped to 0.
			int offset = contentView.getMeasuredHeight() - scrollView.getMeasuredHeight();
			Log.e("高度123", String.valueOf(offset));
			if (offset < 0)
				offset = 0;
			scrollView.scrollTo(0, offset);
		}
	}

}
