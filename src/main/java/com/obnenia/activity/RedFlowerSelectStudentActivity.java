/*
 * Shows the student picker for the red flower board: it sets the layout and title, shows the
 * return button, lets ClassStudentModel build the rest, and back performs the normal back action.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.model.ClassStudentModel;

public class RedFlowerSelectStudentActivity extends BaseActivity {

	private ImageButton backButton;

	/**
	 * 返回上一级界面
	 */
	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redflower_select_student);
		((TextView)findViewById(R.id.tvTitle)).setText("红花榜");

		backButton = (ImageButton) findViewById(R.id.returnBtn);

		backButton.setVisibility(View.VISIBLE);
		ClassStudentModel model = new ClassStudentModel(this);
		model.init();
	}

}
