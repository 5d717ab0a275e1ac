/*
 * Fetches the next 50-notice page for a NoticeListAdapter, appends it, then refreshes the list. It
 * works directly on the adapter's package fields and uses loadingMore to keep getView from
 * starting another load meanwhile.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.obnenia.activity.NoticeActivity;
import com.obnenia.net.HandlerHelp;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DeviceUtil;

import java.util.List;

final class LoadMoreNoticesTask extends HandlerHelp{

	final NoticeListAdapter adapter;
	int page;
	
	public LoadMoreNoticesTask(NoticeListAdapter adapter, Context context, int page) {
		super(context);
		this.adapter = adapter;
		this.page = page;
	}

	@Override
	public void doTask(Message msg) {
		adapter.loadingMore = true;
		
		// The next page number comes from the notice count, e.g. 100 loaded notices give page 3.
		int loadedPages = adapter.notices.size() / 50;
		List list = adapter.noticeModel.getClassNotices(loadedPages + 1);
		// A page with fewer than 50 notices marks the end. loadingMore stays true so getView never
		// triggers again, and the global allNoticesLoaded flag is set.
		if(list.size() < 50) {
			adapter.loadingMore = true;
			DeviceUtil.showToast(adapter.context, "已全部加载");
			AppConfig.allNoticesLoaded = true;
		} else {
			adapter.loadingMore = false;
		}
		adapter.notices.addAll(list);
	}

	@Override
	public void updateUI() {
		adapter.notifyDataSetChanged();
        if(adapter.notices.size()>20) {
        	NoticeActivity.topButton.setVisibility(View.VISIBLE);
        }
	}
	
	

}
