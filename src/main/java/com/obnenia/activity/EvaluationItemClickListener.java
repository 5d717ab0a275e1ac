/*
 * Turns a tap on an evaluation item into a flower award. The tapped item's flower id becomes the
 * evaluation type id of a new EvaluationTask, run through execute with a wait message and three
 * flags.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obnenia.entity.PerformanceModelEntity;

final class EvaluationItemClickListener implements OnItemClickListener {

	final EvaluationActivity activity;

	EvaluationItemClickListener(EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		new EvaluationTask(activity, activity, ((PerformanceModelEntity) activity.evalItems.get(position)).getFlowerId()).execute(
				"请稍后", true, true, false);
		
	}

}
