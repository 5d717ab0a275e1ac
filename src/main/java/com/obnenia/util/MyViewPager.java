/*
 * A ViewPager that lets horizontal scroll views inside it keep a drag while they are scrolling.
 * Exceptions thrown by the pager's own touch handling are caught instead of propagating.
 */
package com.obnenia.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyViewPager extends ViewPager {
	
	private int lastScrollX;
	
	public MyViewPager(Context context , AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if(v instanceof HorizontalScrollView){
			// A child at its left edge, or one that moved forward by only 0 or 1 px since the last
			// recorded position, is left to the pager's normal check. Example: with last 100, 101
			// defers, while 150 claims the drag and records 150.
			if(((HorizontalScrollView) v).getScrollX() == 0){
				return super.canScroll(v, checkV, dx, x, y);
			}
			else if(((HorizontalScrollView) v).getScrollX() - lastScrollX < 2 
					&& ((HorizontalScrollView) v).getScrollX() >= lastScrollX){
				return super.canScroll(v, checkV, dx, x, y);
			}
			lastScrollX = ((HorizontalScrollView) v).getScrollX();
			return true;
		}else{
			return super.canScroll(v, checkV, dx, x, y);
		}
	} 
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try{
         return super.onInterceptTouchEvent(ev);   
		}catch(Exception e){
			return false;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			return false;
		}
	}
}
