/*
 * Opens AddClassActivity for one teacher when a row's letter button is clicked. The extras carry
 * the teacher id as a decimal string under "reciver", the name with 老师 appended under
 * "reciverName", and source 1. getTcId must be non-null because it is unboxed.
 */
package com.obnenia.adapter;

import android.content.Intent;
import android.view.View;

import com.obnenia.activity.AddClassActivity;
import com.obnenia.entity.TeacherEntity;

final class AddClassClickListener implements View.OnClickListener {
	TeacherEntity teacher;
	final TeacherAdapter adapter;

	public AddClassClickListener(TeacherAdapter adapter, TeacherEntity teacher) {
		this.adapter = adapter;
		this.teacher = teacher;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, AddClassActivity.class);
		intent.putExtra("reciver", Integer.toString(teacher.getTcId().intValue()));
		intent.putExtra("reciverName", teacher.getName() + "老师");
		intent.putExtra("source", 1);
		adapter.context.startActivity(intent);
	}
}
