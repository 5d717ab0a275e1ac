package com.obnenia.model;

import com.obnenia.util.IntCallback;

final class DialogCancelListener implements IntCallback {
    DialogCancelListener(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void onResult(int which) {
        switch (which) {
            // Only the result -2 hides the input bar. Every other value is ignored.
            case -2:
                owner.inputLayout.setVisibility(8);
                break;
        }
    }

    final MessageFeed owner;
}
