/*
 * Reloads the notice list when the user pulls to refresh. It uses a NoticeLoadTask built with the
 * byte constructor, which sets that task's mode to 2.
 */
package com.obnenia.activity;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener {
    Context context;
    final NoticeActivity activity;

    public NoticeRefreshListener(NoticeActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onRefresh() {
        (new NoticeLoadTask(activity, context, (byte) 0)).execute("", true, false);
    }
}
