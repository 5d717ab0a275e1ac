/*
 * Syncs the student list for a ScoreGridPage's type and hands it to the page. doTask builds an
 * EvaluationClassPm from the user's class, credentials, id and relation id plus the page type, and
 * stores the result in page.items. doTaskAsNoNetWork falls back to the locally sorted list.
 * updateUI hides the shared loading view and calls updateViews with the task's mode, and only mode
 * 2 shows a toast.
 */
package com.obnenia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.obnenia.api.params.EvaluationClassPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.storage.AppConfig;

import org.json.JSONException;

public final class ScoreLoadTask extends HandlerHelp{
	final ScoreGridPage page;
	int mode = 1;
	
	public ScoreLoadTask(ScoreGridPage page, Context context, int mode) {
		super(context);
		this.page = page;
		this.mode = mode;
	}

	@Override
	public void definedError(LalaHttpException error) {
		super.definedError(error);
		page.gridView.onRefreshComplete();
	}

	@Override
	public void doTask(Message msg) throws LalaHttpException, JSONException {
		EvaluationClassPm pm = new EvaluationClassPm();
		pm.setClassId(page.user.getClassId());
		pm.setMobile(page.user.getMobile());
		pm.setPwd(page.user.getPwd());
		pm.setUserId(page.user.getUserId());
		pm.setType(page.type);
		pm.setRelationId(page.user.getBfId());
		page.items = page.scoreDataSource.syncStudents(pm);
	}
	
	@Override
	public void doTaskAsNoNetWork(Message msg) {
		page.items = page.scoreDataSource.getSortedStudentsByClassId(page.user.getClassId(),page.type);
	}

	@Override
	public void error() {
		// The parent's error handling runs first; then the failure text is shown in red and the
		// refresh header is closed.
		super.error();
		page.hitText.setVisibility(View.VISIBLE);
		page.hitText.setText("刷新失败!");
		page.hitText.setTextColor(Color.RED);
		page.progressBar.setVisibility(View.GONE);
		page.gridView.onRefreshComplete();
	}
	
	@Override
	public void updateUI() {
		if (AppConfig.loadingView != null) {
			AppConfig.loadingView.setVisibility(View.GONE);
		}
		page.updateViews(mode);
	}
}
