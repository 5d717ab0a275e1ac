package com.obnenia.model;

import android.content.Context;
import android.os.Message;

import com.obnenia.R;
import com.obnenia.dinner.PageParams;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * One task type serves all feed requests. The action picks the background work in doTask and the
 * matching step in updateUI. For actions 2 and 3, index is the message position.
 */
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
        // Both error paths call listView.p() before anything else.
        owner.listView.p();
    }

    @Override
    public final void doTask(Message message) throws LalaHttpException, JSONException {
        switch (action) {
            // Action 2 discards the result of sendMessage. Action 3 keeps it as the reply that
            // updateUI passes on.
            case 2:
                owner.sendMessage(index, 0);
                return;
            case 3:
                reply = owner.sendMessage(index, 1);
                return;
            case 4:
                result = owner.fetchMessages(1);
                return;
            // Actions 5 and 6 fetch the same way and differ only in the action handed to
            // applyPageData.
            case 5:
            case 6:
                result = owner.fetchMessages(2);
                return;
            case 7:
                result = owner.fetchGifts();
                break;
            case 8:
                data = owner.fetchTeacher();
                break;
            case 9:
                list = owner.loadQueue();
                break;
        }
    }

    @Override
    public final void error() {
        super.error();
        owner.listView.p();
        switch (action) {
            // Only action 4 puts the failure text in the footer.
            case 4:
                owner.footerText.setText(owner.activity.getString(R.string.loading_failure));
                owner.footerView.setVisibility(0);
        }
    }

    @Override
    public final void updateUI() {
        switch (action) {
            case 2:
                owner.applyMessages(0, index, null);
                return;
            case 3:
                owner.applyMessages(1, index, reply);
                return;
            case 4:
                owner.applyPageData(result, 1, action);
                return;
            case 5:
            case 6:
                owner.applyPageData(result, 2, action);
                return;
            case 7:
                owner.applyGifts(result);
                break;
            case 8:
                owner.applyEvaluation(data);
                break;
            case 9:
                // Queue results are dropped if no queue adapter exists yet.
                if (owner.queueAdapter != null) {
                    owner.queueAdapter.setData(list);
                    owner.queueAdapter.notifyDataSetChanged();
                }
                break;

        }

    }

    /**
     * Fields filled in doTask are read in updateUI. Each action uses only its own field.
     */
    private int action;
    private Map result;
    private int index;
    private ReplyEntity reply;
    private PageParams data;
    private List list;
    final MessageFeed owner;
}
