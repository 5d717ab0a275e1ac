/*
 * Pull-to-refresh callback that updates the feed's refresh time and then reloads messages with
 * code 5, ending in LoadTask's fetch.
 */
package com.obnenia.model;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    public RefreshListener(MessageFeed feed, Context context) {
        owner = feed;
        this.context = context;
    }

    @Override
    public final void onRefresh() {
        owner.refreshTime();
        owner.loadMessages(5, false);
    }

    final MessageFeed owner;
    Context context;
}
