/*
 * Callback that receives the keyboard state as an int; it hides the owning MessageFeed's
 * inputLayout when given -2 and otherwise does nothing.
 */
package com.obnenia.model;

import android.view.View;

import com.obnenia.util.IntCallback;

final class KeyboardHideListener implements IntCallback {
    KeyboardHideListener(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void onResult(int keyboardState) {
        switch (keyboardState) {
            // Only the result -2 hides the input bar. Every other value is ignored.
            case -2:
                // GONE also frees the bar's layout space, unlike INVISIBLE.
                owner.inputLayout.setVisibility(View.GONE);
                break;
        }
    }

    final MessageFeed owner;
}
