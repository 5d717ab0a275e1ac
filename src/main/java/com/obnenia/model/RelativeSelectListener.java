/*
 * Handles a pick in the relative dropdown. The picked TaskInfo, read from the item view's tag,
 * becomes selectedNameView's tag and text. The dropdown then closes, and focus and the keyboard
 * move to the number field.
 */
package com.obnenia.model;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.obnenia.dinner.TaskInfo;

final class RelativeSelectListener implements AdapterView.OnItemClickListener {
	
	private final RelationEditor editor;
	
	RelativeSelectListener(RelationEditor editor){
		this.editor = editor;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The item view's tag must be a TaskInfo, or this cast fails.
		TaskInfo item = (TaskInfo) view.getTag();
		
		if (editor.knownRelations.contains(item.getDescription())) {
			editor.selectedNameView.setText(item.getDescription());
		} else {
			editor.selectedNameView.setText(item.getDescription()
					+ editor.telLabel);
		}
		editor.nameChooseView.setText(item.getDescription());
		editor.selectedNameView.setTag(item);
		// Clearing popupWindow here means the next chooser tap opens a new dropdown instead of
		// closing one.
		if (editor.popupWindow != null) {
			editor.popupWindow.dismiss();
			editor.popupWindow = null;
		}
		editor.inputMethodManager.toggleSoftInput(0,
				InputMethodManager.SHOW_FORCED);
		editor.telInput.requestFocus();
		editor.telInput.setFocusable(true);
	}

}
