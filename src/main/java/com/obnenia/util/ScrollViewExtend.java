/*
 * A ScrollView that stops claiming a drag once its total horizontal movement exceeds its vertical
 * movement. This leaves sideways gestures to the children. Totals reset on each ACTION_DOWN.
 */
package com.obnenia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	private float totalDx, totalDy;
	private float lastX, lastY;
	
	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// lets mostly horizontal drags pass through to the children
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			totalDy = 0F;
			totalDx = 0F;
			lastX = ev.getX();
			lastY = ev.getY();
		}; break;
		case MotionEvent.ACTION_MOVE: {
			float curX = ev.getX();
			float curY = ev.getY();
			// Absolute steps add up, so moves of (5, 2) and then (4, 1) give dx 9 and dy 3, and
			// the scroll view stops intercepting.
			totalDx += Math.abs(curX - lastX);
			totalDy += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			if(totalDx > totalDy) {
				return false;
			}
		}; break;
		default:
			break;
		}
		// While vertical movement dominates, ScrollView's own logic decides.
		return super.onInterceptTouchEvent(ev);
	}
}
