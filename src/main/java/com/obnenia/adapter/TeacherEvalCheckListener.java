/*
 * Forwards every check change of a rating button to the adapter's EvalCheckedListener, which must
 * already be set.
 */
package com.obnenia.adapter;

import android.widget.CompoundButton;

final class TeacherEvalCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TeacherEvalAdapter adapter;
	
	TeacherEvalCheckListener(TeacherEvalAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.listener.onItemChecked(buttonView, isChecked);
	}

}
