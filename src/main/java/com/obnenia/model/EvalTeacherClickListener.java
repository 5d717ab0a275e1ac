/*
 * Routes clicks on the evaluation screen's back and submit buttons, acting on the state held by
 * EvalTeacherModel.
 */
package com.obnenia.model;

import android.view.View;

import com.obnenia.R;
import com.obnenia.util.DeviceUtil;

final class EvalTeacherClickListener implements View.OnClickListener {
	final EvalTeacherModel owner;
	
	EvalTeacherClickListener(EvalTeacherModel model) {
		this.owner = model;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default: return;
			case R.id.returnBtn:
				this.owner.activity.finish();
				this.owner.activity.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				break;
			case R.id.eval_submit_btn:
				// Submitting starts EvalTeacherTask in mode 2 only when at least one teacher has a
				// rating selected; otherwise a toast asks for one.
				if(this.owner.selectedEvaluations.size() > 0){
					new EvalTeacherTask(this.owner, this.owner.activity, 2).execute("", true, true, false);
				}else{
					DeviceUtil.showToast(this.owner.activity, "请至少评价一个老师");
				}
				break;
		}
	}
}
