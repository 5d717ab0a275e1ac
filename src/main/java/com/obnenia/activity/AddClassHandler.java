/*
 * Finishes AddClassActivity's send flow once its upload thread posts a message. With a queued item
 * it opens the list screen that matches sourceType, flags that list for refresh and passes the
 * queue id to UploadComponentService. In every case it closes the progress dialog and clears
 * pending work on uiHandler.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.obnenia.androidservice.UploadComponentService;
import com.obnenia.storage.AppState;

final class AddClassHandler extends Handler {

	final AddClassActivity activity;

	AddClassHandler(AddClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		// A selectedPos of zero or below skips navigation and the upload, leaving only the cleanup
		// below.
		if (activity.selectedPos > 0) {
			Intent listIntent = new Intent();

			if (activity.sourceType == 0)
				listIntent.setClass(activity.context, ManyClassActivity.class);
			else
				listIntent.setClass(activity.context, LetterActivity.class);

			listIntent.putExtra("source", activity.sourceType);
			activity.context.startActivity(listIntent);

			if (activity.sourceType == 0)
				AppState.refreshManyClass = true;
			else
				AppState.refreshLetter = true;

			Intent intent = new Intent();
			intent.putExtra("QUEUEID", activity.selectedPos);
			intent.setClass(activity.context, UploadComponentService.class);
			activity.context.startService(intent);
			activity.finish();
		}

		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();

		activity.uiHandler.removeMessages(msg.what);
		activity.uiHandler.removeCallbacks(activity.uploadThread);
	}

}
