/*
 * Vertical LinearLayout whose touch interception follows one flag set from outside.
 */
package com.obnenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A vertical layout that, while enabled, keeps touches from its rows.
 */
public class InterceptTouchLayout extends LinearLayout {

	private boolean interceptEnabled;

	public InterceptTouchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setInterceptEnabled(boolean enabled) {
		interceptEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// True makes this layout take the gesture from its children, so they stop receiving its
		// events. False, the default, lets touches reach them.
		return interceptEnabled;
	}
}
