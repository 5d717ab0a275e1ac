/*
 * Touch listener that collapses the reply input row and dismisses the soft keyboard whenever that
 * row is visible.
 */
package com.obnenia.model;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideInputTouchListener implements android.view.View.OnTouchListener {
    HideInputTouchListener(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (owner.inputLayout.getVisibility() == View.VISIBLE) {
            owner.inputLayout.setVisibility(View.GONE);
            ((InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.msgEdit.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so the view's own scrolling and clicks
        // still happen.
        return false;
    }

    final MessageFeed owner;
}
