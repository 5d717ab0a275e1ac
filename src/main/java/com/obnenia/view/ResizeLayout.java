/*
 * LinearLayout that forwards each height change to one optional KeyboardListener.
 */
package com.obnenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that reports its height changes (the soft keyboard opening or closing) to its listener.
 */
public class ResizeLayout extends LinearLayout {

	private KeyboardListener listener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			// Only heights are passed on and widths are dropped; on the first layout the old
			// height is 0. With no listener set, super alone handles the change.
			listener.onSizeChanged(h, oldh);
		}
	}
}
