/*
 * Asks for confirmation before removing one relative row. The row's tag supplies the TaskInfo
 * whose description appears in the dialog. Only the positive button passes the row on to
 * DeleteConfirmListener.
 */
package com.obnenia.model;

import android.app.AlertDialog;
import android.view.View;

import com.obnenia.dinner.TaskInfo;

final class DeleteClickListener implements View.OnClickListener {
	
	private final RelationEditor editor;
	private final View itemView;
	
	DeleteClickListener(RelationEditor editor, View itemView){
		this.editor = editor;
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		// The row view carries the TaskInfo set by addRelativeView; the clicked delete icon does
		// not.
		final TaskInfo toDeleteItem = (TaskInfo) itemView.getTag();
		// 提示的弹出框
		AlertDialog.Builder builder = new AlertDialog.Builder(editor.activity);
		builder.setMessage("确定要删除" + toDeleteItem.getDescription() + "的电话吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new DeleteConfirmListener(editor, toDeleteItem.getDescription(), itemView));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

}
