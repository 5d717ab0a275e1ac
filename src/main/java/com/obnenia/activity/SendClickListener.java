/*
 * Checks the message before sending: it needs text, an attachment or a selected item, and no more
 * than 1000 trimmed characters; then it shows progress and starts the upload thread.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.util.DeviceUtil;

final class SendClickListener implements View.OnClickListener {

	final AddClassActivity activity;

	SendClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.messageEdit.getText().toString().trim().isEmpty() &&
			activity.attachments.size() == 0 &&
			activity.selectedItems.size() == 0) {
			DeviceUtil.showToast(activity.context, "请添加内容");
		} else if (activity.messageEdit.getText().toString().trim().length() > 1000) {
			DeviceUtil.showToast(activity.context, "消息内容超长");
		} else if (activity.uploadThread.getState() == Thread.State.NEW) {
			activity.showProgressDialog();
			activity.uploadThread.start();
		}
	}

}
