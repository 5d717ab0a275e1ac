/*
 * Holds the state of the teacher evaluation screen and wires its views: the teacher list and
 * adapter, the ratings selected per teacher id, and the logged-in user whose class, mobile,
 * password and relation id go into every request. The constructor first shows locally stored data
 * through refreshList, then starts EvalTeacherTask in mode 1 to sync from the server. The click
 * listener, the check listener and the task read and write these package-private fields directly.
 */
package com.obnenia.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obnenia.R;
import com.obnenia.activity.EvalTeacherActivity;
import com.obnenia.adapter.EvalCheckedListener;
import com.obnenia.adapter.TeacherEvalAdapter;
import com.obnenia.api.params.EvalTeacherPm;
import com.obnenia.api.params.EvalTeacherTcPm;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.EvaluationTeacherService;
import com.obnenia.service.TeacherService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class EvalTeacherModel {
	EvalTeacherActivity activity;
	UserEntity user;
	EvaluationTeacherService evalService;
	TeacherService teacherService;
	/**
	 * Raw list of RecordEntity rows, holding a single null entry when there are none; refreshList
	 * and the task replace it wholesale.
	 */
	List teachers;
	/**
	 * Maps teacher id to EvalTeacherTcPm; filled by EvalItemCheckListener and read by
	 * submitEvaluation.
	 */
	Map selectedEvaluations;
	TeacherEvalAdapter adapter;
	private ListView listView;
	private ImageButton returnButton;

	Button submitButton;

	View.OnClickListener clickListener = new EvalTeacherClickListener(this);

	EvalCheckedListener checkListener = new EvalItemCheckListener(this);


	public EvalTeacherModel(EvalTeacherActivity activity) {
		this.activity = activity;
		this.listView = (ListView) this.activity.findViewById(R.id.eval_lsitview);
		this.listView.addHeaderView(
				this.activity.getLayoutInflater().inflate(R.layout.eval_teacher_item_head, null));
		this.returnButton = (ImageButton) this.activity.findViewById(R.id.returnBtn);
		this.submitButton = (Button) this.activity.findViewById(R.id.eval_submit_btn);
		submitButton.setText("提交");
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) submitButton.getLayoutParams();

		// Sizes scale from a 720 by 1280 reference layout using integer division; on a 1080 by
		// 1920 screen the button becomes 90 high and 159 wide.
		lp.height = activity.screenHeight * 60 / 1280;
		lp.width = activity.screenWidth * 106 / 720;

		this.returnButton.setOnClickListener(this.clickListener);
		this.submitButton.setOnClickListener(this.clickListener);
		this.selectedEvaluations = new HashMap();
		this.teacherService = new TeacherService(this.activity);
		this.evalService = new EvaluationTeacherService(this.activity);
		this.user = this.evalService.getLoggedUser();
		this.teachers = new ArrayList();
		this.adapter = new TeacherEvalAdapter(this.activity, this.teachers);
		this.adapter.setListener(this.checkListener);
		this.listView.setAdapter(this.adapter);
		refreshList();
		new EvalTeacherTask(this, this.activity, 1).execute();
	}

	final void refreshList() {
		// getClassId is unboxed here, so the logged user must have a class id before this runs.
		this.teachers = this.evalService.getEvalTeacherList(this.user.getClassId().intValue());
		if (this.teachers.size() == 0) {
			// empty layer
			this.teachers.add(null);
		}
		// The adapter is given the new list object, because the previous reference it held is no
		// longer the model's list.
		this.adapter.setItems(this.teachers);
		adapter.notifyDataSetChanged();
	}

	public final boolean submitEvaluation() throws LalaHttpException, JSONException {
		EvalTeacherPm submitPm = new EvalTeacherPm();
		List list = new ArrayList();
		submitPm.setClassId(this.user.getClassId());
		submitPm.setMobile(this.user.getMobile());
		submitPm.setPwd(this.user.getPwd());
		submitPm.setRelationId(this.user.getBfId());
		// Sends one entry per teacher with a selection, in HashMap iteration order.
		for (Iterator iterator = this.selectedEvaluations.values().iterator(); iterator.hasNext(); ) {
			EvalTeacherTcPm evalTeacherTcPm = (EvalTeacherTcPm) iterator.next();
			list.add(evalTeacherTcPm);
		}
		submitPm.setList(list);
		return this.evalService.submitEvaluation(submitPm);
	}
}
