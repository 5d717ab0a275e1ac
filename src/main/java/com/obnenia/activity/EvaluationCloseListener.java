/*
 * Finishes the evaluation activity when its close control is tapped, without setting any result.
 */
package com.obnenia.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class EvaluationCloseListener implements OnClickListener{

	final EvaluationActivity activity;
	EvaluationCloseListener(EvaluationActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
