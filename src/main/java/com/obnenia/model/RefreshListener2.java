/*
 * Pull-down handler for the student grid. It hides the hint and progress bar, stamps the release
 * label with the current time, and starts LoadStudentsTask, whose updateUI or error hooks end the
 * refresh.
 */
package com.obnenia.model;

import android.view.View;

import com.obnenia.R;
import com.obnenia.util.DateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener2 implements PullToRefreshBase.OnRefreshListener2 { RefreshListener2(
    ClassStudentModel model) {
    this.model = model;
  }

  public final void onPullDownToRefresh(
    PullToRefreshBase refreshView) {
    model.hitText.setVisibility(View.GONE);
    model.progressBar.setVisibility(View.GONE);
    String label = model.activity
      .getString(R.string.pull_to_refresh_release_label)
      + DateUtil.formatNow("MM-dd HH:mm");
    // The label becomes the release text followed by the time in month-day hour:minute form.
    refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
    new LoadStudentsTask(model, model.activity).execute("请稍候",
      true, false);
  }

  final ClassStudentModel model;
}
