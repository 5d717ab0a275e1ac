/*
 * Handles a tap by setting the refreshable list's stack-from-bottom on if it was off, then turning
 * it off.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.ListView;

/**
 * 滑动应对点击事件
 */
final class NoticeScrollClickListener implements View.OnClickListener {
    NoticeScrollClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    final NoticeActivity activity;

    @Override
    public final void onClick(View v) {

        ListView ll = (ListView) activity.refreshList.getRefreshableView();
        // Whatever the starting state, the list ends with stack-from-bottom off.
        if (!ll.isStackFromBottom()) {
            ll.setStackFromBottom(true);
        }
        ll.setStackFromBottom(false);
    }
}
