/*
 * Builds the red flower list page: a pull-to-refresh list backed by RedFlowerAdapter, with local
 * data from RedFlowerService and server sync through RedFlowerLoadTask. On its first call load
 * shows cached rows and then calls refresh, which starts a mode 2 sync. Pull-down goes through
 * RedFlowerReloadListener and the last-row event through PullUpRefreshListener, and both end in
 * startLoad. Those helpers read and write the package-private fields directly, so items, page,
 * hasMore, loadingMore and the footer fields are state shared between them. After each task
 * updateViews hands items to the adapter and closes the refresh header.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.RedFlowerAdapter;
import com.obnenia.service.RedFlowerService;
import com.obnenia.service.RefreshTimeService;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小红花的翻页
 */
public final class RedFlowerPage extends FragmentPage {

	private ListView list;
	PullToRefreshListView listView;
	RedFlowerService dataSource;
	/**
	 * Loads replace this reference instead of changing the list, so the adapter only sees new rows
	 * after setItems.
	 */
	List items;
	private RedFlowerAdapter adapter;
	
	private View baseLayout;
	ProgressBar progressBar;
	TextView hitText;
	View emptyView;
	UserEntity user;
	private RefreshTimeService refreshTimeManager; // 刷新时间管理
	/**
	 * Guards load: only the first call after construction or after resetLoadCount reads local data
	 * and starts a sync.
	 */
	private int loadCount = 0;
	
	/**
	 * Page number for local and remote fetches, starting at 1; a mode 3 load increments it before
	 * fetching.
	 */
	int page = 1;
	boolean hasMore = true;
	// 是否正在加载中
	boolean loadingMore = false;
	View footerView;
	TextView footerText;
	PullToRefreshBase.OnLastItemVisibleListener refreshListener = new PullUpRefreshListener(this);
	boolean footerAdded = true;
	
	
	public RedFlowerPage(){
		
	}
	
	public RedFlowerPage(Activity activity, UserEntity user) {
		super(activity);
		this.user = user;
		refreshTimeManager = new RefreshTimeService(activity);
		dataSource = new RedFlowerService(activity);
		rootView = LayoutInflater.from(activity).inflate(R.layout.redflower_page_1, null);
		rootView.findViewById(R.id.talkBtn).setOnClickListener(new RedFlowerSelectClickListener(this,activity));
		
		baseLayout = rootView.findViewById(R.id.base_layout);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		hitText = (TextView) rootView.findViewById(R.id.hit);
		
		listView = (PullToRefreshListView) rootView.findViewById(R.id.evaluation_list);

		list = (ListView) listView.getRefreshableView();
		items = new ArrayList();
		adapter = new RedFlowerAdapter(activity, items, user, dataSource);
		listView.setOnLastItemVisibleListener(refreshListener);
		// Only pull-down is enabled; more rows come from the last-item listener, not from a
		// pull-up gesture.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		list.setAdapter(adapter);
		list.setDivider(null);
		refreshTimeManager.getLoggedUser();
		loadRefreshTime();
		// Set a listener to be invoked when the list should be refreshed.
		listView.setOnRefreshListener(new RedFlowerReloadListener(this,activity));
	}
	
	/**
	 * 更新界面
	 * @param mode 1：加载本地数据时调用的，2：表示刷新时调用的，3：表示上拉时调用的
	 */
	final void updateViews(int mode) {
		// Only a mode 2 load, a sync, shows the success toast; local loads and pull-up loads stay
		// silent.
		if (mode == 2) {
			DeviceUtil.showToast(activity, activity.getString(R.string.sync_succeed));
		}
		switch (mode) {
		case 1:
		case 2:
			// Mode 3 skips this block, so appending rows never swaps the list for the empty view.
			if (items.size() <= 0) {
				if (emptyView == null) {
					emptyView = (View) LayoutInflater.from(activity).inflate(R.layout.redflower_empty, null);
					emptyView.findViewById(R.id.defalut_add).setBackgroundResource(R.drawable.flower_null);
					((TextView) emptyView.findViewById(R.id.hit)).setText(activity.getString(R.string.red_flower_emtpy_text_1));
				}
				// -1 is the colour int 0xFFFFFFFF, opaque white, used behind the empty view in
				// place of the gray background.
				baseLayout.setBackgroundColor(-1);
				emptyView.setVisibility(View.VISIBLE);
				listView.setEmptyView(emptyView);
			} else {
				if (emptyView != null) {
					listView.removeView(emptyView);
				}
				baseLayout.setBackgroundResource(R.drawable.graybg);
			}
			break;
		default:
			break;
		}

		hitText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		
		listView.onRefreshComplete();
	}

	// 后台同步数据
	final void startLoad(Context context, int mode) {
		// A false result means no task started. Completing the refresh and hiding the status text
		// here keeps the header and the text from staying in their refreshing state.
		boolean task = new RedFlowerLoadTask(this,context, mode).execute("", true, false, false);
		if (!task) {
			listView.onRefreshComplete();
			hitText.setVisibility(View.GONE);
		}
	}
	
	final void loadRefreshTime() {
		// Keyed by bfId and classId with 10; ScoreGridPage uses userId and 5 for its own entry.
		RefreshTimeEntity refreshTimeEntity = refreshTimeManager.getRefreshTime(user.getBfId(), user.getClassId(), 10);
		if (refreshTimeEntity != null) {
			// The label changes only when a stored time exists; otherwise the header keeps the
			// label it already had.
			String date = DateUtil.formatUpdateTime(refreshTimeEntity.getUpdateTime());
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(date);
		}
	}

	@Override
	public View getRootView() {
		return rootView;
	}
	
	@Override
	public void load() {
		// On the first call, refresh and this method both increment loadCount, so it goes from 0
		// to 2; later calls only increment it until resetLoadCount sets it back to 0.
		if (loadCount == 0) {
			items = dataSource.getRedFlowers(user.getClassId(), page, user.getBfId());
			updateViews(1);
			listView.onRefreshComplete();
			refresh();
		}
		loadCount++;
	}
	
	/**
	 * Shows the locally stored rows at once with a refreshing message, then starts a mode 2 sync
	 * whose result replaces them through updateViews. Calling it before load also raises
	 * loadCount, so the first load call then does nothing.
	 */
	public void refresh(){
		hitText.setVisibility(View.VISIBLE);
		hitText.setTextColor(Color.BLACK);
		hitText.setText("正在刷新...");
		items = dataSource.getRedFlowers(user.getClassId(), page, user.getBfId());
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		startLoad(activity,2);
		loadCount++;
	}
	
	/**
	 * Makes the next load call repeat the initial local read and sync.
	 */
	public void resetLoadCount(){
		loadCount = 0;
	}
}
