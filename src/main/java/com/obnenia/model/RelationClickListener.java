/*
 * Dispatches the editor's buttons by view id, reading and changing RelationEditor's shared fields.
 * The add button opens the slide-in panel for a new relative. The panel's confirm button writes
 * the entry either into the row being edited or into a new row. The finish button checks every
 * row's number before starting SaveTask. The back button closes the panel while editing. The
 * contact button opens the address list with the current numbers, and the name chooser toggles a
 * dropdown of free relatives.
 */
package com.obnenia.model;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.activity.PhoneAddressListActivity;
import com.obnenia.dinner.TaskInfo;
import com.obnenia.util.DeviceUtil;

import java.util.Iterator;
import java.util.regex.Pattern;

final class RelationClickListener implements View.OnClickListener {
	private final RelationEditor editor;
	
	RelationClickListener(RelationEditor editor){
		this.editor = editor;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.addBtnRe:
			// Rebuilds the candidates from relatives still in state 0 before the empty check, so
			// the popup adapter never lists a relative that already has a row.
			editor.candidates = editor.getAvailableRelatives();
			editor.adapter.setItems(editor.candidates);
			editor.adapter.notifyDataSetChanged();
			// With no free relative left, only a toast appears and the panel stays hidden.
			if (editor.candidates.size() == 0) {
				DeviceUtil.showToast(editor.activity, "最多添加七个亲属!");
				return;
			}
			editor.addRelationView.setVisibility(View.VISIBLE);
			editor.addRelationView.startAnimation(editor.enterAnim);
			// popupWidth may still be 0 if the chooser has never been laid out; this call
			// schedules a measurement.
			editor.waitForWidth();
			// The first free relative is preselected, so the chooser does not start blank.
			String candidateText = ((TaskInfo) editor.candidates.get(0)).getDescription();
			editor.nameChooseView.setText(candidateText);
			// A name found inside knownRelations is shown as is. Any other name gets telLabel
			// appended, the same rule used by addRelativeView and the select listeners.
			if (editor.knownRelations.contains(candidateText)) {
				editor.selectedNameView.setText(candidateText);
			} else {
				editor.selectedNameView.setText(candidateText + editor.telLabel);
			}
			editor.telInput.setText("");
			editor.telInput.requestFocus();
			// While inEditing is true, the back button closes this panel instead of leaving the
			// activity.
			editor.inEditing = true;
			editor.finishButton.setVisibility(View.GONE);
			editor.relationLayout.setClickable(false);
			editor.relationLayout.setFocusable(false);
			editor.inputMethodManager.showSoftInput(editor.telInput, InputMethodManager.SHOW_FORCED);
			break;
		case R.id.finishBtn:
			// An empty name blocks saving and moves focus to the name field.
			if (editor.nameEdit.getText().toString().equals("")) {
				editor.nameEdit.setFocusableInTouchMode(true);
				editor.nameEdit.setFocusable(true);
				editor.nameEdit.requestFocus();
				DeviceUtil.showToast(editor.activity, "姓名不能为空!"); 
				break;
			}
			// Validation walks the displayed rows rather than relatives, because the rows hold the
			// numbers SaveTask sends.
			int rowCount = editor.relationLayout.getChildCount();
			if (rowCount == 0) {
				DeviceUtil.showToast(editor.activity, "请添加亲属联系人"); 
				break;
			}
			for (int i = 0; i < rowCount; i++) {
				View row = editor.relationLayout.getChildAt(i);
				TextView tel = (TextView) row.findViewById(R.id.tel);
				String telPhone = tel.getText().toString();
				// Rows without a number are skipped here and in SaveTask, so they are neither
				// checked nor saved.
				if(telPhone==null||"".equals(telPhone)){
					continue;
				}
				// Anything shorter than seven characters fails at once. The first bad row turns
				// red and validation stops there.
				if(telPhone.length()<7){
					DeviceUtil.showToast(editor.activity, "联系号码格式不正确!"); 
					tel.setTextColor(Color.RED);
					return;
				}
				// 输入的号码长度不是11位或者号码以0开头,按固定电话规则检查
				if (telPhone.length() != 11 || telPhone.startsWith("0")) {
					// 正则表达式判断电话
					Pattern phonePattern = telPhone.length() > 9 ? Pattern
							.compile("^0(10|2[0-5789]|\\d{3})\\d{7,8}$") : null;
					// The pattern is only built for numbers longer than nine characters, so a
					// short number such as 12345678 leaves it null and fails. Example: 01012345678
					// is 11 characters but starts with 0, so it comes here; it matches as 0, then
					// 10, then 12345678 as the 7 to 8 trailing digits.
					if (phonePattern == null
							|| !phonePattern.matcher(telPhone).matches()) {
						DeviceUtil.showToast(editor.activity, "电话号码格式不正确!\n如:01012345678"); 
						tel.setTextColor(Color.RED);
						return;
					}
				} else {
					// 手机号码必须以1开头
					if (!telPhone.startsWith("1")) { 
						// An 11-digit number not starting with 0 only needs a leading 1; for
						// example 23456789012 fails here.
						DeviceUtil.showToast(editor.activity, "手机号码格式不正确!"); 
						tel.setTextColor(Color.RED);
						return;
					}
				} 
			}
			// Reached only when every non-empty row has passed. SaveTask sends the form and
			// finishes the activity on success.
			new SaveTask(editor, editor.activity).execute();
			break;
		case R.id.returnBtn:
			if (editor.inEditing) {
				editor.closeRelationEditor();
				return;
			}
			editor.activity.onBackPressed();
			break;
		case R.id.contact:
			// Joins every row's number with no separator and passes the result to the address list
			// as TELBUFFER.
			StringBuffer telBuffer = new StringBuffer(0);
			int childCount = editor.relationLayout.getChildCount();
			for(int i=0;i<childCount;i++){
				TextView child = (TextView) editor.relationLayout.getChildAt(i).findViewById(R.id.tel);
				String text = child.getText().toString();
				telBuffer.append(text+"");
			}
			Intent contactIntent = new Intent(editor.activity,PhoneAddressListActivity.class);
			contactIntent.putExtra("CONVERTVIEWID", R.id.tel_input);
			contactIntent.putExtra("TELBUFFER", telBuffer.toString());
			contactIntent.putExtra("FLAG", 10);
			// The picked contact comes back through the activity's result callback under request
			// code 0x100.
			editor.activity.startActivityForResult(contactIntent, 0x100);
			editor.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.navigation_sure:
			// Disabled immediately, so a second tap does nothing until ExitAnimListener re-enables
			// the button at the end of the closing animation.
			editor.sureButton.setClickable(false);
			editor.inputMethodManager.hideSoftInputFromWindow(editor.telInput.getWindowToken(), 0);
			// Only RelativeItemClickListener sets editingItemView, so a non-null value means an
			// existing row was tapped.
			if (editor.editingItemView != null) {
				// 在编辑已添加的亲属
				String name = editor.nameChooseView.getText().toString();
				editor.editingItemView.findViewById(R.id.relative_name_1).setTag(name);
				if(editor.knownRelations.contains(name)){
					((TextView) editor.editingItemView.findViewById(R.id.relative_name_1))
					.setText(name);
				}else{
					((TextView) editor.editingItemView.findViewById(R.id.relative_name_1))
					.setText(name + editor.telLabel);
				}
				((TextView) editor.editingItemView.findViewById(R.id.tel))
						.setText(editor.telInput.getText().toString());
				((TextView) editor.editingItemView.findViewById(R.id.tel))
						.setTextColor(Color.BLACK);
				// This tag was set by RelativeItemClickListener or RelativeSelectListener to the
				// relative currently picked.
				TaskInfo newSelectedTask = (TaskInfo) editor.selectedNameView
						.getTag();
				String editingRelative = ((TaskInfo) editor.editingItemView.getTag())
						.getDescription();
				// When the relative changed, the old one returns to state 0 and becomes a
				// candidate again, while the new one is marked used.
				if (!newSelectedTask.getDescription().equals(editingRelative)) {
					for (Iterator<TaskInfo> t = editor.relatives.iterator(); t.hasNext();) {
						TaskInfo task = t.next();
						if (task.getDescription().equals(editingRelative)) {
							task.setState(0);
							break;
						}
					}
					editor.setRelativeUsed(newSelectedTask.getDescription());
				}
				// The picked TaskInfo is updated in place and becomes the row's tag, which is
				// where SaveTask later reads it.
				newSelectedTask.setTitle(editor.telInput.getText().toString());
				newSelectedTask.setDescription(name);
				editor.editingItemView.setTag(newSelectedTask);
				editor.relationLayout.setClickable(true);
				editor.editingItemView = null;
			} else {
				// 在添加新亲属
				TaskInfo task = new TaskInfo();
				task.setDescription(editor.nameChooseView.getText().toString());
				task.setTitle(editor.telInput.getText().toString());
				task.setKind(-1);
				editor.addRelativeView(task);
			}
			editor.closeRelationEditor();
			// Scrolls to the bottom, where a new row is appended.
			editor.scrollLayout.fullScroll(ScrollView.FOCUS_DOWN);
			break;
		case R.id.relative_name_choose:
			editor.inputMethodManager.hideSoftInputFromWindow(editor.telInput.getWindowToken(), 0);
			// The chooser toggles: a tap opens the dropdown, and the next tap dismisses it and
			// clears popupWindow.
			if (editor.popupWindow == null) {
				// popupWidth stays 0 until GlobalLayoutWidthListener has run. In that case
				// waitForWidth registers the listener, and the list is sized with the current
				// width, which may still be 0.
				if (editor.popupWidth > 0) {
					editor.layoutParams = new LinearLayout.LayoutParams(editor.popupWidth,
							editor.popupHeight);
					editor.popupList.setLayoutParams(editor.layoutParams);
				} else {
					editor.waitForWidth();
					editor.layoutParams = new LinearLayout.LayoutParams(editor.popupWidth,
							editor.popupHeight);
					editor.popupList.setLayoutParams(editor.layoutParams);
				}
				editor.popupWindow = new PopupWindow(editor.popupView,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				editor.popupWindow.setOutsideTouchable(true);
				editor.popupWindow.setFocusable(true);
				editor.popupWindow.setBackgroundDrawable(new ColorDrawable());
				editor.popupWindow.showAsDropDown(editor.nameChooseView);
			} else if (editor.popupWindow != null) {
				editor.popupWindow.dismiss();
				editor.popupWindow = null;
			}
			break;
		default:
			break;
		}

	}
	

}
