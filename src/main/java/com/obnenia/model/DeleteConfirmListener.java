/*
 * Runs when the delete dialog is confirmed. It frees the matching relative for reuse, removes its
 * row from the layout and closes the editor panel.
 */
package com.obnenia.model;

import android.content.DialogInterface;
import android.view.View;

import com.obnenia.dinner.TaskInfo;

import java.util.Iterator;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final RelationEditor editor;
	private final String name;
	private final View view;
	
	DeleteConfirmListener(RelationEditor editor, String name, View view){
		this.editor = editor;
		this.name = name;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Matches by description and frees only the first hit. State 0 lets that relative reappear
		// in getAvailableRelatives.
		for (Iterator<TaskInfo> t = editor.relatives.iterator(); t.hasNext();) {
			TaskInfo item = t.next();
			if (item.getDescription().equals(name)) {
				item.setState(0);
				break;
			}
		}
		editor.relationLayout.removeView(view);
		editor.closeRelationEditor();
	}

}
