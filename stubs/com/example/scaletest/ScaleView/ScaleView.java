package com.example.scaletest.ScaleView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Small working replacement for the zoomable image view the picture pages use: an ImageView that
 * zooms by pinch or double tap up to its max scale and pans by dragging while zoomed. A single tap
 * while not zoomed leaves the picture and calls the exit listener.
 */
public class ScaleView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector pinch;
    private final GestureDetector taps;
    private ScaleType fitType;
    private float maxScale = 1f;
    private float scale = 1f;
    private ScaleViewExitListener exitListener;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : maxScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (scale == 1f && exitListener != null) {
                    exitListener.onScaleExit();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnExitListener(ScaleViewExitListener listener) {
        exitListener = listener;
    }

    /** Scales about (x, y) to target, kept between 1 (the picture as laid out) and maxScale. */
    private void zoomTo(float target, float x, float y) {
        target = Math.max(1f, Math.min(maxScale, target));
        if (getScaleType() != ScaleType.MATRIX) {
            fitType = getScaleType();
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        matrix.postScale(target / scale, target / scale, x, y);
        scale = target;
        if (scale == 1f) {
            setScaleType(fitType);
        } else {
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed, or with two fingers down, the drag belongs to this view, not to the pager.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }
}
