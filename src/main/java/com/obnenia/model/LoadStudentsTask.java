/*
 * Loads the class's students for ClassStudentModel and redraws its grid. doTask syncs from the
 * server and stores the returned list in model.students, while the no-network hook reads the local
 * store instead. updateUI then shows either the filled grid or an empty view. Success and both
 * error hooks end the grid's pull-to-refresh, so its spinner is closed on each of these paths.
 */
package com.obnenia.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.api.params.EvaluationClassPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import org.json.JSONException;

public final class LoadStudentsTask extends HandlerHelp {
  public LoadStudentsTask(ClassStudentModel model, Context context) {
    super(context);
    this.model = model;
  }

  public final void definedError(LalaHttpException exception) {
    super.definedError(exception);
    model.refreshGrid.onRefreshComplete();
  }

  public final void doTask(Message msg) throws LalaHttpException, JSONException {
    EvaluationClassPm pm = new EvaluationClassPm();
    pm.setClassId(model.user.getClassId());
    pm.setMobile(model.user.getMobile());
    pm.setPwd(model.user.getPwd());
    pm.setUserId(model.user.getUserId());
    pm.setType(1);
    pm.setRelationId(model.user.getBfId());
    // The synced list replaces model.students, which StudentItemClickListener indexes by grid
    // position.
    model.students = model.store.syncStudents(pm);
  }

  public final void doTaskAsNoNetWork(Message msg) {
    model.students = model.store
      .getStudentsByClassId(model.user.getClassId());
  }

  /**
   * On failure the hint becomes a red refresh-failed message and the grid keeps what it already
   * showed.
   */
  public final void error() {
    super.error();
    model.hitText.setVisibility(View.VISIBLE);
    model.hitText.setText("刷新失败!");
    model.hitText.setTextColor(Color.RED);
    model.progressBar.setVisibility(View.GONE);
    model.refreshGrid.onRefreshComplete();
  }

  public final void updateUI() {
    // model.students must be non-null here, because size is called on it directly.
    if (model.students.size() > 0) {
      if (null != model.emptyView) {
        model.refreshGrid.removeView(model.emptyView);
      }
      model.baseLayout.setBackgroundResource(R.drawable.graybg);
    } else {
      // The empty view is inflated once and cached on the model, so later empty refreshes reuse
      // it; the white background replaces the gray one used for a filled grid.
      if (null == model.emptyView) {
        model.emptyView = LayoutInflater.from(model.activity)
          .inflate(R.layout.redflower_empty, null);
        model.emptyView.findViewById(R.id.defalut_add)
          .setBackgroundResource(
            R.drawable.red_flower_empty);
        TextView text = (TextView) model.emptyView
          .findViewById(R.id.hit);
        text.setText(model.activity
          .getString(R.string.red_flower_emtpy_text_1));
      }
      model.baseLayout.setBackgroundColor(Color.WHITE);
      model.refreshGrid.setEmptyView(model.emptyView);
    }
    model.hitText.setVisibility(View.GONE);
    model.progressBar.setVisibility(View.GONE);
    // The adapter receives the same list object the model holds, which keeps click positions
    // aligned with the cells shown.
    model.adapter.setStudents(model.students);
    model.adapter.notifyDataSetChanged();
    model.refreshGrid.onRefreshComplete();
  }

  final ClassStudentModel model;
}
