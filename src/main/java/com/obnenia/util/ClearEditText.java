/*
 * Adds a clear button to a text field, using the right compound drawable. The icon follows the
 * text length while the field has focus, and releasing a touch over it empties the field.
 */
package com.obnenia.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obnenia.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	private Drawable clearIcon;
	private boolean hasFocus;
	public ClearEditText(Context context) {
		this(context, null);
	}
	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}
	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Uses the right drawable from the layout if one is set, and otherwise falls back to the
		// bundled icon. Bounds must be set because setCompoundDrawables does not size the
		// drawable.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.delinfo);
		}
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// The view listens to its own focus and text changes, so other code that sets a focus
		// listener would replace this one.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				// touch released over the right drawable clears the text
				boolean isClean = (event.getX() > (getWidth() - getTotalPaddingRight()))
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (isClean) {
					setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(true);
		}
	}
	private void setClearIconVisible(boolean isVisible) {
		Drawable dr = isVisible ? clearIcon : null;
		// Keeps the left, top and bottom drawables and swaps only the right one.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
				dr, getCompoundDrawables()[3]);
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Text changes made while the field is unfocused leave the icon as it is.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	@Override
	public void afterTextChanged(Editable s) {}
}
