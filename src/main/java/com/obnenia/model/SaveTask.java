/*
 * Sends the edited student and its relative rows through StudentService and reports the result.
 * doTask builds the request from the user's fields, the two name fields and each row that has a
 * number, then stores editStudent's result in saved. updateUI acts on that flag, so it must run
 * after doTask.
 */
package com.obnenia.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.api.params.StudentEditorPm;
import com.obnenia.api.params.StudentEditorSubPm;
import com.obnenia.dinner.TaskInfo;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.storage.AppState;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

final class SaveTask extends HandlerHelp {
	
	private final RelationEditor editor;
	
	/**
	 * Stays false until editStudent returns true.
	 */
	boolean saved = false;
	
	public SaveTask(RelationEditor editor, Context context) {
		super(context);
		this.editor = editor;
	}

	@Override
	public final void doTask(Message msg) throws LalaHttpException, JSONException {
		StudentEditorPm studentPm = new StudentEditorPm();
		studentPm.setClassId(editor.user.getClassId());
		studentPm.setMobile(editor.user.getMobile());
		studentPm.setName(editor.nameEdit.getText().toString());
		studentPm.setNickName(editor.nickNameEdit.getText().toString());
		studentPm.setPwd(editor.user.getPwd());
		studentPm.setStudentId(editor.user.getStudentId());
		studentPm.setId(editor.user.getId());
		List subList = new ArrayList();
		int rowCount = editor.relationLayout.getChildCount();
		// Rows are sent in layout order. Each row's TaskInfo tag supplies the relation, bfId,
		// entrance and id, while the number is read from the view.
		for (int i = 0; i < rowCount; i++) {
			StudentEditorSubPm subPm = new StudentEditorSubPm();
			View row = editor.relationLayout.getChildAt(i);
			String tel = ((TextView) row.findViewById(R.id.tel)).getText()
					.toString();
			// Rows with an empty number are left out, matching the validation that skipped them.
			if(tel==null||"".equals(tel)){
				continue;
			}
			TaskInfo relative = (TaskInfo) row.getTag();
			subPm.setRelation(relative.getDescription());
			subPm.setTel(tel);
			subPm.setBfId(relative.getKind());
			subPm.setEntrance(relative.getPriority());
			subPm.setId(relative.getTaskId());
			subList.add(subPm);
		}
		studentPm.setList(subList);
		studentPm.setRelationId(editor.user.getBfId().intValue());
		saved = editor.studentService.editStudent(studentPm);
	}

	@Override
	public final void updateUI() {
		 
		if (saved) {
			// On success, the AIBABY preference flags and AppState.studentChanged are set before
			// the activity finishes.
			SharedPreferences preferences = editor.activity.getSharedPreferences(
				    "AIBABY", Context.MODE_PRIVATE);
			preferences.edit().putBoolean("REFRESH_PINFO",
				    true).commit();
			preferences.edit().putBoolean("REFRESH_RED",
				    false).commit();
			AppState.studentChanged = true;
			DeviceUtil.showToast(editor.activity, "修改成功"); 
			editor.activity.finish();
		} else {
			// On failure the activity stays open with the edits intact, so finish can be tapped
			// again.
			DeviceUtil.showToast(editor.activity, "修改失败,请重试!"); 
		}

	}

}
