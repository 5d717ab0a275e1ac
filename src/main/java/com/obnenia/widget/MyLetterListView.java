/*
 * Draws 27 index entries in equal horizontal bands and maps touch heights back to those bands. It
 * reports an entry only when the finger enters a new band, so holding still or moving within one
 * letter sends nothing more.
 */
package com.obnenia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar drawing # and A-Z top to bottom; reports the touched letter to its listener.
 */
public class MyLetterListView extends View {

	public interface OnContactIndexListener {
		void onLetterSelected(String letter);

		void onLetterSelectionStart(String letter);

		void onLetterSelectionStop();
	}

	private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterSelectListener listener;
	/**
	 * Index of the last reported band, or -1 when no finger is down, so a new touch reports even
	 * the same letter again.
	 */
	private int current = -1;

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff666666);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnLetterSelectListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each band is a 27th of the height. With 540 px the bands are 20 px, the text is 16 px,
		// and the first baseline sits at 16 px.
		float h = getHeight() / (float) LETTERS.length();
		paint.setTextSize(h * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, h * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The same band arithmetic in reverse: y 100 on 540 px gives 100 × 27 / 540 = 5, the
		// letter E. Bands outside 0..26 are ignored.
		int i = (int) (event.getY() * LETTERS.length() / getHeight());
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			current = -1;
		} else if (i != current && i >= 0 && i < LETTERS.length()) {
			current = i;
			if (listener != null) {
				listener.onLetterSelected(LETTERS.substring(i, i + 1));
			}
		}
		// Consuming every event keeps the moves and the release arriving here.
		return true;
	}
}
