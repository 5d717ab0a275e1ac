/*
 * A layout that infers keyboard visibility from its own bottom edge. It remembers the largest
 * bottom seen and reports through an IntCallback when the bottom drops below that value or returns
 * to it.
 */
package com.obnenia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {
	
	private boolean laidOut;
	private boolean keyboardShown;
	private int maxHeight;
	private IntCallback listener;
	
	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setKeyboardListener(IntCallback listener) {
		this.listener = listener;
	}

	// reports -1 on first layout, -3 when the bottom shrinks (keyboard shown)
	// and -2 when it returns to its full height (keyboard hidden)
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!laidOut) {
			laidOut = true;
			// On the first layout maxHeight equals b, so the shrink check below cannot fire on the
			// same pass.
			maxHeight = b;
			if (listener != null) {
				listener.onResult(-1);
			}
		} else {
			maxHeight = maxHeight < b ? b : maxHeight;
		}
		// This fires on every layout while shrunk, not only the first one. Example: bottom 1800
		// reports -1, a later 1000 reports -3, and back at 1800 reports -2.
		if (laidOut && maxHeight > b) {
			keyboardShown = true;
			if (listener != null) {
				listener.onResult(-3);
			}
		}
		// -2 is reported only after a -3, so relayouts at full height stay silent.
		if (laidOut && keyboardShown && maxHeight == b) {
			keyboardShown = false;
			if (listener != null) {
				listener.onResult(-2);
			}
		}
	}
}
