/*
 * Runs one red flower load for a RedFlowerPage and writes the result into the page's fields, which
 * updateUI then shows through updateViews. Mode 1 or 2 syncs the current page from the server
 * using the user's credentials and sets hasMore back to true. Mode 3 advances the page counter,
 * fetches that page from RedFlowerService and appends it. Both error callbacks hide the empty view
 * and end the pull-to-refresh state.
 */
package com.obnenia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.obnenia.api.params.RedFlowerListPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.storage.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class RedFlowerLoadTask extends HandlerHelp{
	final RedFlowerPage page;
	int mode = 1;
	
	public RedFlowerLoadTask(RedFlowerPage page,Context context, int mode) {
		super(context);
		this.page = page;
		this.mode = mode;
	}
	
	@Override
	public void definedError(LalaHttpException error) {
		super.definedError(error);
		if (page.emptyView != null) {
			page.emptyView.setVisibility(View.GONE);
		}
		page.listView.onRefreshComplete();
	}

	@Override
	public void doTask(Message msg) throws LalaHttpException, JSONException {
		switch (mode) {
		case 1:
		case 2:
			RedFlowerListPm pm = new RedFlowerListPm();
			pm.setClassId(page.user.getClassId());
			pm.setMobile(page.user.getMobile());
			pm.setPwd(page.user.getPwd());
			pm.setRelationId(page.user.getBfId());
			pm.setUserId(page.user.getUserId());
			// The sync uses the page's current page number, which a mode 3 load changes.
			page.items = page.dataSource.syncRedFlowers(pm, page.page);
			page.hasMore = true;
			break;
		case 3:
			// The counter moves before the fetch, so when the list is on page 1 this requests page
			// 2.
			page.page++;
			List items = page.dataSource.getRedFlowers(page.user.getClassId(),page.page,page.user.getBfId());
			// An empty page ends paging: if page 4 returns no rows, hasMore becomes false and the
			// next last-item event shows the done label instead of loading.
			page.hasMore = items.size() > 0 ? true : false;
			page.loadingMore = false;
			// Appends to a copy, so the list the adapter holds changes only when updateViews
			// re-points it on the UI thread.
			page.items = new ArrayList(page.items);
			page.items.addAll(items);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void error() {
		// The failure text is red here, while refresh sets it back to black before the next
		// attempt.
		page.hitText.setVisibility(View.VISIBLE);
		page.hitText.setText("刷新失败!");
		page.hitText.setTextColor(Color.RED);
		page.progressBar.setVisibility(View.GONE);
		if (page.emptyView != null) {
			page.emptyView.setVisibility(View.GONE);
		}
		page.listView.onRefreshComplete();
	}
	@Override
	public void updateUI() {
		// AppConfig.loadingView is a static shared view, so whichever page's task finishes hides
		// it if it is set.
		if (AppConfig.loadingView != null) {
			AppConfig.loadingView.setVisibility(View.GONE);
		}
		page.updateViews(mode);
	}
}
