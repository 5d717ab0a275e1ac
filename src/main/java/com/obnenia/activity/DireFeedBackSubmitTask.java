/*
 * Submits the feedback screen's text and reports the outcome. doTask reads the input field, passes
 * the text to the activity's userModel.sendFeedback and stores the boolean result in success.
 * updateUI then reads that flag to choose the toast and whether to close, so it relies on doTask
 * having run first.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;

import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;

/**
 * Sends the feedback text. The screen closes only on success, so after a failure the text stays
 * and the user can retry.
 */
public final class DireFeedBackSubmitTask extends HandlerHelp {

	/**
	 * Starts false, so updateUI shows the failure toast unless doTask stored true.
	 */
	boolean success;
	final DireFeedBackActivity activity;

	public DireFeedBackSubmitTask(DireFeedBackActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void doTask(Message message) throws LalaHttpException,
			JSONException {
		// 提交反馈内容
		success = activity.userModel.sendFeedback(activity.feedbackInput.getText().toString());
	}

	@Override
	public final void updateUI() {
		if (success){
			DeviceUtil.showToast(activity.context, "反馈成功");
			activity.finish();
		} else {
			DeviceUtil.showToast(activity.context, "提交失败，请重试");
		}
	}

}
