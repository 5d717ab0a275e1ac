/*
 * Runs one feed network action chosen by a numeric code: doTask calls the matching MessageFeed
 * request and stores its result in a field, and updateUI hands that field back to the feed. Codes
 * 2 and 3 send a review for a row index, 4 to 6 fetch messages, 7 sends a flower, 8 reads the
 * flower count and 9 loads the teacher list. Both error paths end the list's pull-to-refresh, and
 * for code 4 they also clear the feed's loading flag.
 */
package com.obnenia.model;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.obnenia.R;
import com.obnenia.dinner.PageParams;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

final class LoadTask extends HandlerHelp {
    public LoadTask(MessageFeed feed, Context context, int action, int index) {
        super(context);
        owner = feed;
        this.action = action;
        this.index = index;
    }

    @Override
    public final void definedError(LalaHttpException e) {
        super.definedError(e);
        // Stops the refresh indicator even though no data arrived; code 4 also resets loading so
        // the flag does not stay set after the failure.
        owner.listView.onRefreshComplete();
        if (action == 4)
            owner.loading = false;
    }

    @Override
    public final void doTask(Message message) throws LalaHttpException, JSONException {
        switch (action) {
            // Action 2 discards the result of sendReview. Action 3 keeps it as the reply that
            // updateUI passes on.
            case 2:
                owner.sendReview(index, 0);
                return;
            case 3:
                reply = owner.sendReview(index, 1);
                return;
            case 4:
                // Code 4 passes 1 to fetchMessages while 5 and 6 pass 2, and updateUI forwards
                // that same number to handleMessageResult.
                result = owner.fetchMessages(1);
                return;
            // Actions 5 and 6 fetch the same way and differ only in the action handed to
            // handleMessageResult.
            case 5:
            case 6:
                result = owner.fetchMessages(2);
                return;
            case 7:
                result = owner.sendFlower();
                break;
            case 8:
                data = owner.requestFlowerCount();
                break;
            case 9:
                list = owner.loadTeacherList();
                break;
        }
    }

    @Override
    public final void error() {
        super.error();
        owner.listView.onRefreshComplete();
        switch (action) {
            case 4:
                owner.loading = false;
                // Only code 4 reports the failure in the list footer; other codes get just the
                // base error handling.
                owner.footerText.setText(owner.activity.getString(R.string.loading_failure));
                owner.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void updateUI() {
        switch (action) {
            case 2:
                owner.applyReview(0, index, null);
                return;
            case 3:
                owner.applyReview(1, index, reply);
                return;
            case 4:
                owner.handleMessageResult(result, 1, action);
                return;
            case 5:
            case 6:
                owner.handleMessageResult(result, 2, action);
                return;
            case 7:
                owner.handleFlowerResult(result);
                break;
            case 8:
                owner.updateFlowerCount(data);
                break;
            case 9:
                // Without an adapter the loaded teacher list is dropped.
                if (owner.classListAdapter != null) {
                    owner.classListAdapter.setTeachers(list);
                    owner.classListAdapter.notifyDataSetChanged();
                }
                break;

        }

    }

    /**
     * Fixed at construction and selects the branch in every overridden method; codes outside 2 to
     * 9 do nothing in doTask or updateUI.
     */
    private int action;
    private Map result;
    private int index;
    private ReplyEntity reply;
    private PageParams data;
    private List list;
    final MessageFeed owner;
}
