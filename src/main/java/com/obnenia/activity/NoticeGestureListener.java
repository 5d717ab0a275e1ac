/*
 * Turns a rightward horizontal fling on the notice content screen into a back press. The other
 * gesture callbacks keep the default SimpleOnGestureListener behaviour.
 */
package com.obnenia.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class NoticeGestureListener extends GestureDetector.SimpleOnGestureListener {
    NoticeGestureListener(NoticeContentActivity activity) {
        this.activity = activity;
    }

    final NoticeContentActivity activity;

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event can be null; in that case the fling is reported as not handled.
        if (e1 != null && e2 != null) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            // Fires only for a move of more than 120 to the right, with vertical drift in (-50,
            // 50]. For example, dx 200 and dy 30 goes back, while dx 200 and dy 80 does not.
            if (x > 120F && -50F < y && y <= 50F) {
                activity.onBackPressed();
            }
            // Any fling with both events is reported as consumed, whether or not it went back.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }
}
