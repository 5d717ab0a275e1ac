/*
 * Builds a pull-to-refresh grid of students for one score type, backed by FlowerAdapter, with
 * local data from the StudentService it is given and sync through ScoreLoadTask. The first load
 * call shows the locally sorted list and starts a mode 1 sync, and later calls only reload the
 * local list. Pull-down starts a mode 2 sync through ScoreGridRefreshListener, and tapping a cell
 * opens that student's score screen through ScoreItemClickListener. Tasks write items and then
 * call updateViews, which switches between the grid and an empty message.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.FlowerAdapter;
import com.obnenia.service.RefreshTimeService;
import com.obnenia.service.StudentService;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public final class ScoreGridPage extends FragmentPage {
	private View baseLayout;
	private LinearLayout container;

	ProgressBar progressBar;
	TextView hitText;
	/**
	 * Built the first time the list is empty and reused after that.
	 */
	private TextView emptyView = null;

	PullToRefreshGridView gridView;
	private GridView grid;
	List items;
	private FlowerAdapter adapter;
	StudentService scoreDataSource;
	private RefreshTimeService refreshTimeManager; // 刷新时间管理
	UserEntity user;
	/**
	 * Score type passed to the adapter, the sorted local query, the sync request and the click
	 * listener, so one page shows a single type.
	 */
	int type;
	private int loadCount = 0;

	public ScoreGridPage(Activity activity, StudentService scoreDataSource, UserEntity user, int type,
			ViewGroup.LayoutParams params) {
		super(activity);
		this.scoreDataSource = scoreDataSource;
		this.user = user;
		this.type = type;
		refreshTimeManager = new RefreshTimeService(activity);
		new StudentService(activity);
		container = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.activity_ptr_grid, null);
		baseLayout = container.findViewById(R.id.base_layout);

		progressBar = (ProgressBar) container.findViewById(R.id.progress);
		hitText = (TextView) container.findViewById(R.id.hit);
		gridView = (PullToRefreshGridView) container
				.findViewById(R.id.pull_refresh_grid);
		grid = (GridView) gridView.getRefreshableView();

		items = new ArrayList();
		adapter = new FlowerAdapter(activity, items, type, params);
		grid.setAdapter(adapter);
		
		refreshTimeManager.getLoggedUser();
		loadRefreshTime();
		grid.setOnItemClickListener(new ScoreItemClickListener(this,activity,type));

		gridView.setOnRefreshListener(new ScoreGridRefreshListener(this,activity));
	}

	// 更新数据
	final void updateViews(int mode) {
		if (mode == 2) {
			DeviceUtil.showToast(activity, activity.getString(R.string.sync_succeed));
		}
		hitText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		// Unlike RedFlowerPage, the empty check runs for every mode.
		if (items.size() <= 0) {
			if (emptyView == null) {
				emptyView = new TextView(activity);
				emptyView.setGravity(Gravity.CENTER);
				emptyView.setTextSize(18);
				emptyView.setTextColor(Color.rgb(133, 204, 202));
				emptyView.setText("\n\n暂时没有宝贝");
			}
			baseLayout.setBackgroundColor(-1);
			gridView.setEmptyView(emptyView);
		} else {
			if (emptyView != null) {
				gridView.removeView(emptyView);
			}
			baseLayout.setBackgroundResource(R.drawable.graybg);
		}
		hitText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		gridView.onRefreshComplete();
	}

	final void loadRefreshTime() {
		// Keyed by userId and classId with 5, while RedFlowerPage keys its entry by bfId with 10.
		RefreshTimeEntity refreshTimeEntity = refreshTimeManager.getRefreshTime(user.getUserId(),user.getClassId(),5);
		if (refreshTimeEntity != null) {
			String date = DateUtil.formatUpdateTime(refreshTimeEntity
					.getUpdateTime());
			gridView.getLoadingLayoutProxy().setLastUpdatedLabel(date);
		}
	}

	@Override
	public View getRootView() {
		return container;
	}

	@Override
	public void load() {
		// loadCount is incremented inside this branch and again after it, so the first call leaves
		// it at 2 and every later call takes the local-only branch. This class has no way to reset
		// it.
		if (loadCount == 0) {
			hitText.setVisibility(View.VISIBLE);
			hitText.setTextColor(Color.BLACK);
			hitText.setText("正在刷新...");
			items = scoreDataSource.getSortedStudentsByClassId(user.getClassId(), type);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			gridView.onRefreshComplete();
			// A mode 1 sync, so a successful result updates the grid without the sync toast.
			new ScoreLoadTask(this,activity, 1).execute("", true, false);
			loadCount++;
		} else {
			// Later calls re-read the sorted list from local storage only and start no network
			// sync.
			items = scoreDataSource
					.getSortedStudentsByClassId(user.getClassId(), type);
			updateViews(1);
			gridView.onRefreshComplete();
		}
		loadCount++;
	}
}
