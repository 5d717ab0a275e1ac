/*
 * Runs the evaluation screen's two server jobs through HandlerHelp: mode 1 refreshes the teacher
 * list and syncs the evaluation list into the model, and mode 2 submits the selected ratings.
 * updateUI reads the fields that doTask sets. It decides whether any teacher is still pending,
 * shows or hides the submit button and the shared indicator to match, and records that state under
 * a preference key built from the user and class.
 */
package com.obnenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.obnenia.api.params.EvalTeacherListPm;
import com.obnenia.api.params.TeacherListPm;
import com.obnenia.dinner.RecordEntity;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;

import java.util.Iterator;

import org.json.JSONException;

final class EvalTeacherTask extends HandlerHelp {
	final EvalTeacherModel owner;
	private boolean submitted;
	/**
	 * 1 loads the lists and 2 submits; any other value does nothing in either method.
	 */
	private int taskType;
	

	EvalTeacherTask(EvalTeacherModel model, Context context ,int type) {
		super(context);
		this.owner = model;
		taskType = type;
	}

	@Override
	public void doTask(Message msg) throws LalaHttpException, JSONException {
		switch (taskType) {
			case 1:
				TeacherListPm teacherListPm = new TeacherListPm();
				//老师列表
				teacherListPm.setClassId(this.owner.user.getClassId());
				teacherListPm.setMobile(this.owner.user.getMobile());
				teacherListPm.setPwd(this.owner.user.getPwd());
				teacherListPm.setRelationId(this.owner.user.getBfId());
				// The teacher list is refreshed before the evaluation sync, and the sync result
				// replaces the model's list.
				this.owner.teacherService.refreshTeacherList(teacherListPm);
				//评价老师列表
				EvalTeacherListPm pm = new EvalTeacherListPm();
				pm.setMobile(this.owner.user.getMobile());
				pm.setPwd(this.owner.user.getPwd());
				pm.setRelationId(this.owner.user.getBfId());
				pm.setClassId(this.owner.user.getClassId());
				this.owner.teachers = this.owner.evalService.syncEvalTeachers(pm);
				break;
			case 2:
				submitted = this.owner.submitEvaluation();
				break;
		}
	}

	@Override
	public void updateUI() {

		switch (taskType) {
			case 1:
				if (this.owner.teachers.size() == 0) {
					// empty layer
					this.owner.teachers.add(null);
				}
				// A teacher is pending when its entry is non-null with count 0. The null
				// placeholder for an empty list is skipped, so an empty list counts as done.
				boolean pending = false;
				for (Iterator iterator = this.owner.teachers.iterator(); iterator.hasNext(); ) {
					RecordEntity recordEntity = (RecordEntity) iterator.next();
					if (recordEntity != null && recordEntity.getCount() == 0) {
						pending = true;
						break;
                    }
				}
				SharedPreferences prefs = this.owner.activity.getSharedPreferences("AIBABY", Activity.MODE_PRIVATE);
				String evalTime = DateUtil.formatNow("yyyy-MM");

                if(pending){
                    // The stored value is the current year and month followed by 01 when some
                    // teacher is still pending, or by 02 when none is.
                    evalTime = evalTime+"01";
                    this.owner.submitButton.setVisibility(View.VISIBLE);
                    AppConfig.evalIndicator.setVisibility(View.VISIBLE);
                }else{
                    evalTime = evalTime+"02";
                    this.owner.submitButton.setVisibility(View.GONE);
                    AppConfig.evalIndicator.setVisibility(View.GONE);
                }


				// The key joins the user id, the class id and a fixed suffix, so user 12 in class
				// 7 writes to 127EVAL_TEACHER_TIME.
				prefs.edit().putString(this.owner.user.getUserId()+""+this.owner.user.getClassId()+"EVAL_TEACHER_TIME", evalTime)
                        .commit();
				//更新老师评价listview
				this.owner.adapter.setItems(this.owner.teachers);
				this.owner.adapter.notifyDataSetChanged();
				break;
			case 2:
				if (submitted) {
					DeviceUtil.showToast(this.owner.activity,"评价成功");
					boolean stillPending = false;
					// Rows rated in this session already carry counts 4 to 6 from
					// EvalItemCheckListener, so only teachers left unrated keep the button and
					// indicator visible.
					for (Iterator iterator = this.owner.teachers.iterator(); iterator.hasNext(); ) {
						RecordEntity recordEntity = (RecordEntity) iterator.next();
						if (recordEntity != null && recordEntity.getCount() == 0) {
							stillPending = true;
							break;
						}
					}
					SharedPreferences submitPrefs = this.owner.activity.getSharedPreferences("AIBABY", Activity.MODE_PRIVATE);
					String submitEvalTime = DateUtil.formatNow("yyyy-MM");
					if(stillPending){
                        submitEvalTime = submitEvalTime+"01";
                        this.owner.submitButton.setVisibility(View.VISIBLE);
                        AppConfig.evalIndicator.setVisibility(View.VISIBLE);
					}else{
						submitEvalTime = submitEvalTime+"02";
						this.owner.submitButton.setVisibility(View.GONE);
						AppConfig.evalIndicator.setVisibility(View.GONE);
					}
					submitPrefs.edit()
					.putString(this.owner.user.getUserId()+""+this.owner.user.getClassId()+"EVAL_TEACHER_TIME", submitEvalTime).commit();
					// Reloads the list from local storage after the state is recorded.
					this.owner.refreshList();
				} else {
					DeviceUtil.showToast(this.owner.activity, "评价失败");
				}
				break;
		}
	}
}
