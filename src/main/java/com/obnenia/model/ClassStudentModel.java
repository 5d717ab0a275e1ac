/*
 * Sets up the class roster screen: a pull-to-refresh grid of students that shows the stored list
 * at once, or fetches it through LoadStudentsTask when nothing is stored. init must run after the
 * activity's layout is set, because it looks up every view by id. The fields are package-visible
 * so that LoadStudentsTask, RefreshListener2 and StudentItemClickListener all update the same
 * grid, adapter, hint text and progress bar.
 */
package com.obnenia.model;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.StudentSelectAdapter;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.RefreshTimeService;
import com.obnenia.service.StudentService;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

public final class ClassStudentModel extends InputChecker {
  private GridView gridView;

  public ClassStudentModel(Activity activity) {
    this.activity = activity;
  }

  Activity activity;
  View emptyView;
  PullToRefreshGridView refreshGrid;
  UserEntity user;
  List students;
  StudentSelectAdapter adapter;
  StudentService store;
  ProgressBar progressBar;
  TextView hitText;
  View baseLayout;
  private ViewGroup.LayoutParams itemLayoutParams;

  @Override
  public final void init() {
    store = new StudentService(activity);
    user = store.getLoggedUser();
    baseLayout = activity.findViewById(R.id.base_layout);

    progressBar = ((ProgressBar) activity.findViewById(R.id.progress));
    hitText = ((TextView) activity.findViewById(R.id.hit));
    refreshGrid = ((PullToRefreshGridView) activity
      .findViewById(R.id.pull_refresh_grid));
    gridView = (GridView) refreshGrid.getRefreshableView();

    // Three square items per row, leaving the horizontal margins free
    int itemWidth = (activity.getWindowManager().getDefaultDisplay().getWidth())
      - DeviceUtil.dipToPx(activity, (52 + 52));
    // Example: on a 1080 px wide screen where 104 dp converts to 312 px, itemWidth is 768 and each
    // cell is 256 by 256.
    itemLayoutParams = new LinearLayout.LayoutParams(itemWidth / 3, itemWidth / 3);

    // The local store is read first; a null or empty result falls through to the network load at
    // the end of init.
    students = store.getStudentsByClassId(user.getClassId());
    adapter = new StudentSelectAdapter(activity,students,itemLayoutParams);
    gridView.setAdapter(adapter);

    // Only the stored update time is used; with no record the label keeps the placeholder text
    // before formatting.
    RefreshTimeEntity refreshTime = new RefreshTimeService(activity)
      .getRefreshTime(user.getBfId(), user.getClassId(),
        5);
    String date = "无";
    if (refreshTime != null)
      date = refreshTime.getUpdateTime();
    date = DateUtil.convertDateFormat(date, "yyyy-MM-dd HH:mm");
    refreshGrid
      .getLoadingLayoutProxy().setReleaseLabel(
        activity.getString(R.string.pull_to_refresh_release_label) + date);

    gridView.setOnItemClickListener(new StudentItemClickListener(this));

    refreshGrid.setOnRefreshListener(new RefreshListener2(this));

    // With stored students the grid is filled right away and the hint and progress bar are hidden;
    // otherwise the hint shows a loading message while LoadStudentsTask fetches from the server.
    if (students != null && students.size() > 0) {
      if (students.size() > 0) {
        if (null != emptyView) {
          refreshGrid.removeView(emptyView);
        }
        baseLayout.setBackgroundResource(R.drawable.graybg);
      } else {
        if (null == emptyView) {
          emptyView = LayoutInflater.from(activity).inflate(
            R.layout.redflower_empty, null);
        }
        baseLayout.setBackgroundColor(Color.WHITE);
        refreshGrid.setEmptyView(emptyView);
      }
      hitText.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      adapter.setStudents(students);
      adapter.notifyDataSetChanged();
      refreshGrid.onRefreshComplete();
    } else {
      hitText.setText("正在加载");
      new LoadStudentsTask(this, activity).execute("请稍候",
        true, false);
    }
  }

}
