/*
 * Handles pull-down on the score grid: hides the status text and spinner, refreshes the
 * last-updated label, and starts a mode 2 ScoreLoadTask, which shows the sync toast on success.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ScoreGridRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	private final Activity activity;
	final ScoreGridPage page;
	ScoreGridRefreshListener(ScoreGridPage page,Activity activity){
		this.page = page;
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page.hitText.setVisibility(View.GONE);
		page.progressBar.setVisibility(View.GONE);

		page.loadRefreshTime();

		new ScoreLoadTask(page,activity, 2).execute("请稍候", true, false);
	}

}
