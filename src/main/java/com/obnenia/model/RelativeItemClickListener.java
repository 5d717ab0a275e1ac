/*
 * Opens the slide-in panel to edit an existing relative row, prefilled from that row.
 * editingItemView is set first, which tells the confirm handler in RelationClickListener to update
 * this row instead of adding a new one.
 */
package com.obnenia.model;

import android.view.View;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.dinner.TaskInfo;

final class RelativeItemClickListener implements View.OnClickListener {
	private final RelationEditor editor;
	private final View itemView;
	
	RelativeItemClickListener(RelationEditor editor, View itemView){
		this.editor = editor;
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		editor.editingItemView = itemView;
		TaskInfo originalSelectedTask = (TaskInfo) v.getTag();
		// The row's own relative is in state 1, so it is placed back at the front of the
		// candidates to stay selectable.
		editor.candidates = editor.getAvailableRelatives();
		if (originalSelectedTask != null && !"".equals(originalSelectedTask)) {
			editor.candidates.add(0, originalSelectedTask);
		}
		editor.adapter.setItems(editor.candidates);
		editor.adapter.notifyDataSetChanged();
		editor.inEditing = true;
		editor.finishButton.setVisibility(View.GONE);
		// Turns touch interception on for the list while the panel is open; closeRelationEditor
		// turns it off again.
		editor.relationLayout.requestDisallowInterceptTouchEvent(false);
		editor.relationLayout.setInterceptEnabled(true);
		editor.addRelationView.setVisibility(View.VISIBLE);
		editor.addRelationView.startAnimation(editor.enterAnim);
		editor.waitForWidth();
		
		if (editor.knownRelations.contains(originalSelectedTask.getDescription())) {
			editor.selectedNameView.setText(originalSelectedTask.getDescription());
		} else {
			editor.selectedNameView.setText(originalSelectedTask.getDescription()
					+ editor.telLabel);
		}
		// The confirm handler reads this tag to tell whether the relative changed.
		editor.selectedNameView.setTag(originalSelectedTask);
		editor.nameChooseView.setText(originalSelectedTask.getDescription());
		// The number comes from the row's tel view, not from the TaskInfo title.
		editor.telInput
				.setText(((TextView) v.findViewById(R.id.tel)).getText());
	}

}
