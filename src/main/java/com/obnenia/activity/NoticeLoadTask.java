/*
 * Loads a page of notices for NoticeActivity and shows them. doTask fills result from the network
 * for the model's current page. doTaskAsNoNetWork fills the same LIST and MSG keys from the
 * model's class notices, with an empty message. updateUI then rebuilds the list adapter, ends the
 * pull-to-refresh, shows the message count and schedules it to hide after one second.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.obnenia.R;
import com.obnenia.adapter.NoticeListAdapter;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.storage.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 公告列表加载任务
 */
final class NoticeLoadTask extends HandlerHelp {
    protected NoticeLoadTask(NoticeActivity activity, Context context) {
        super(context);
        // result starts as an empty map so the offline path has something to put into.
        result = new HashMap();
        this.activity = activity;
    }

    protected NoticeLoadTask(NoticeActivity activity, Context context, byte b) {
        super(context);
        result = new HashMap();
        this.activity = activity;
        // The byte constructor sets mode to 2; the other constructor leaves it at 0.
        mode = 2;
    }

    final NoticeActivity activity;
    int mode;
    Map result;

    @Override
    public final void doTask(Message message) throws LalaHttpException,
        JSONException {
        // Replaces the map entirely; updateUI expects it to hold a List under LIST and a value
        // under MSG.
        result = activity.noticeModel.loadNotices(activity.noticeModel.getPage());
    }

    @Override
    public final void doTaskAsNoNetWork(Message message) {
        result.put("LIST", activity.noticeModel.getClassNotices(activity.noticeModel.getPage()));
        result.put("MSG", "");
    }

    @Override
    public final void error() {
        super.error();
    }

    @Override
    public final void updateUI() {
        if (AppConfig.loadingView != null) {
            AppConfig.loadingView.setVisibility(View.GONE);
        }
        // 无数据时
        if (((List) result.get("LIST")).size() <= 0) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
        }
        activity.noticeAdapter = new NoticeListAdapter(activity.context, (List) result.get("LIST"));
        activity.refreshList.setAdapter(activity.noticeAdapter);
        activity.refreshList.onRefreshComplete();
        // MSG is shown through toString, so it must not be null.
        activity.findTextView(R.id.msg_count).setText(result.get("MSG").toString());
        activity.findTextView(R.id.msg_count).setVisibility(View.VISIBLE);
        // The timer task posts what=1 to the activity's handler, which hides this label again.
        activity.timer.schedule(new NoticeRefreshTimerTask(activity), 1000L);

    }
}
