package com.obnenia.model;

import android.content.Context;

import com.handmark.pulltorefresh.library.k;

final class RefreshListener implements k {
    public RefreshListener(MessageFeed feed, Context context) {
        owner = feed;
        this.context = context;
    }

    /**
     * Pull-to-refresh callback. It stamps the refresh time first, then reloads with 5.
     */
    @Override
    public final void a() {
        owner.refreshTime();
        owner.loadMessages(5, false);
    }

    final MessageFeed owner;
    Context context;
}
