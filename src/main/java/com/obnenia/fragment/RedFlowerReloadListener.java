/*
 * Handles pull-down on the red flower list: hides the status text and spinner, updates the
 * last-updated label from storage, then starts a mode 2 load that replaces the rows.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RedFlowerReloadListener implements PullToRefreshBase.OnRefreshListener{
	final RedFlowerPage page;
	private final Activity activity;
	RedFlowerReloadListener(RedFlowerPage page,Activity activity){
		this.page = page;
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		page.hitText.setVisibility(View.GONE);
		page.progressBar.setVisibility(View.GONE);
		page.loadRefreshTime();
		page.startLoad(activity, 2);
	}

	
}
