/*
 * Lists notices in a pull-to-refresh list. onCreate wires the buttons and listeners and starts a
 * NoticeLoadTask. onResume starts another load only when AppState.noticeChanged is set, and clears
 * the flag afterwards. Reading a notice shows up here through onActivityResult, which marks the
 * returned row as read without reloading.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.obnenia.R;
import com.obnenia.adapter.NoticeListAdapter;
import com.obnenia.storage.AppState;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.update.NoticeItemClickListener;
import com.obnenia.model.NoticeModel;
import com.obnenia.util.DateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Timer;

public class NoticeActivity extends BaseActivity {
	NoticeModel noticeModel;
	NoticeListAdapter noticeAdapter;
	PullToRefreshListView refreshList;
	private ImageButton returnButton;
	/**
	 * Static, so the top button of the most recently created instance can be reached from other
	 * classes.
	 */
	public static ImageButton topButton;
	View noDataLayout;
	public View.OnClickListener backListener = new SkipToStartListener(this);
	public View.OnClickListener topListener = new NoticeScrollClickListener(this);
	
	Timer timer = new Timer();
	
	Handler handler = new NoticeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_list);
		setNoticeTitle();
		noDataLayout = (View) findViewById(R.id.nodata_layout);
		returnButton = findImageButton(R.id.returnBtn);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setOnClickListener(backListener);
		topButton = findImageButton(R.id.topBtn);
		topButton.setOnClickListener(topListener);
		noticeModel = new NoticeModel(context);
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList.setAdapter(noticeAdapter);
		// The release label is the string resource followed by NoticeModel's last refresh time,
		// formatted as month-day hour:minute.
		String label = getString(R.string.pull_to_refresh_release_label) + DateUtil.formatDate(DateUtil.parseDateTime(noticeModel.getRefreshTime()), "MM-dd HH:mm");
        refreshList.getLoadingLayoutProxy().setReleaseLabel(label);
        refreshList.setOnItemClickListener(new NoticeItemClickListener(NoticeActivity.this));
        refreshList.setOnRefreshListener(new NoticeRefreshListener(NoticeActivity.this, context));
        ((ListView)refreshList.getRefreshableView()).setSelector(new ColorDrawable(0));
        new NoticeLoadTask(NoticeActivity.this, NoticeActivity.this).execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 is what NoticeContentActivity.back sets, along with the row position as
		// an extra, and the row is updated in memory. Position defaults to 0 when the extra is
		// absent, and data must be non-null on this path.
		if(20 == resultCode) {
			int position = data.getIntExtra("position", 0);
			NoticeEntity notice = (NoticeEntity) noticeAdapter.getNotices().get(position);
			notice.setRead(true);
			noticeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(NoticeActivity.this, StartPageActivity.class));
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.noticeChanged){
			// A non-zero classId extra selects a child by stuId and classId. The matching child's
			// class, student and profile fields are copied onto the stored user, and the user,
			// child and class changed flags are raised before the user is saved.
			if(getIntent().getIntExtra("classId", 0) != 0) {
				UserEntity user = noticeModel.getUser();
				ChildrenEntity child = noticeModel.findChild(getIntent().getIntExtra("stuId", 0), getIntent().getIntExtra("classId", 0));
				if(child != null) {
					AppState.userChanged = true;
					AppState.childChanged = true;
					AppState.classChanged = true;
					user.setClassId(child.getClassId());
					user.setClassName(child.getClassName());
					user.setStudentId(child.getStudentId());
					user.setBfId(child.getBfId());
					user.setRelation(child.getRelation());
					user.setPaid(child.getPaid());
					user.setPic(child.getUrl());
					user.setName(child.getName());
					user.setNickName(child.getNickName());
					noticeModel.setUser(user);
				}
			}
		    // The flag is cleared after the reload starts, so one change causes one reload.
		    new NoticeLoadTask(NoticeActivity.this, context).execute();
			AppState.noticeChanged = false;
		}
	}
}
