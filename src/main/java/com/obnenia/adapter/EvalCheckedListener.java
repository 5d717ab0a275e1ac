package com.obnenia.adapter;

import android.widget.CompoundButton;

/**
 * The tag of buttonView is the row's TeacherEvalViewHolder, holding id, position and score.
 */
public interface EvalCheckedListener {

	/**
	 * 当点评项的选中状态改变时触发。
	 */
	void onItemChecked(CompoundButton buttonView, boolean isChecked);

}
