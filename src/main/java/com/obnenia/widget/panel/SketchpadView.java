/*
 * Records strokes by touch. A down starts a Path with a new Paint built from the shared settings,
 * moves extend it while onDraw shows it over the bitmap, and the up commits it to the bitmap and
 * to the two stroke lists. initCanvas must run before the first finished stroke, undo or clear,
 * because these draw on canvas. The static sizes and colour are read at each down, so a change
 * applies from the next stroke on.
 */
package com.obnenia.widget.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing pad of PanelActivity. Finished strokes are drawn on a white Bitmap-backed canvas and
 * kept, so undo and clear redraw the canvas from the strokes left. Sizes and colour are shared.
 */
public class SketchpadView extends View {
	public static final int STROKE_PEN = 12;
	public static final int STROKE_ERASER = 2;
	public static int screenWidth;
	public static int screenHeight;
	private static int strokeSize = 5;
	private static int eraserSize = 20;
	private static int strokeColor = Color.BLACK;

	private int strokeType = STROKE_PEN;
	private Bitmap bitmap;
	private Canvas canvas;
	/**
	 * paths and paints run in parallel: entry i of each forms one finished stroke, so both lists
	 * are always added to and removed from together.
	 */
	private final List<Path> paths = new ArrayList<Path>();
	private final List<Paint> paints = new ArrayList<Paint>();
	/**
	 * The stroke in progress; null between strokes.
	 */
	private Path path;
	private Paint paint;

	public SketchpadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setStrokeSize(int size) {
		strokeSize = size;
	}

	/** type STROKE_ERASER sets the eraser size, any other the pen size. */
	public static void setStrokeSize(int size, int type) {
		if (type == STROKE_ERASER)
			eraserSize = size;
		else
			strokeSize = size;
	}

	public static void setEraserSize(int size) {
		eraserSize = size;
	}

	public static int getStrokeSize() {
		return strokeSize;
	}

	public static int getEraserSize() {
		return eraserSize;
	}

	public static void setStrokeColor(int color) {
		strokeColor = color;
	}

	public void setStrokeType(int type) {
		strokeType = type;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void initCanvas(int width, int height) {
		// Makes a new bitmap on every call. redraw then replays the kept strokes onto it, so they
		// survive a resize, cut off at the new edges.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		redraw();
	}

	public void undo() {
		if (paths.size() > 0) {
			// Both lists drop their last entry so they stay aligned; with no strokes, undo does
			// nothing.
			paths.remove(paths.size() - 1);
			paints.remove(paints.size() - 1);
			redraw();
		}
	}

	public void clearAllStrokes() {
		paths.clear();
		paints.clear();
		redraw();
	}

	private void redraw() {
		// The white fill first wipes out removed strokes, and because eraser strokes use the same
		// white they blend into the background.
		canvas.drawColor(Color.WHITE);
		for (int i = 0; i < paths.size(); i++)
			canvas.drawPath(paths.get(i), paints.get(i));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas c) {
		// Before initCanvas, only the stroke in progress appears.
		if (bitmap != null)
			c.drawBitmap(bitmap, 0, 0, null);
		if (path != null)
			c.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// the eraser paints the background colour
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setColor(strokeType == STROKE_ERASER ? Color.WHITE : strokeColor);
			paint.setStrokeWidth(strokeType == STROKE_ERASER ? eraserSize : strokeSize);
			path = new Path();
			path.moveTo(x, y);
			// A zero-length segment means a tap without movement still leaves a round dot.
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			// A move without a preceding down is dropped.
			if (path != null)
				path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			if (path != null) {
				path.lineTo(x, y);
				paths.add(path);
				paints.add(paint);
				// The stroke is drawn once onto the bitmap, so onDraw need not replay every
				// stroke. The kept Paint stays as it is, because the next down builds a new one.
				canvas.drawPath(path, paint);
				path = null;
			}
			break;
		}
		invalidate();
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}
}
