/*
 * Submits the feedback text through the activity's user model in doTask. updateUI then either
 * shows a success toast and closes the screen, or shows a retry toast.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import org.json.JSONException;

/**
 * 反馈提交
 */
final class FeedbackSubmitTask extends HandlerHelp {
    /**
     * Runs the feedback upload for FeedbackActivity. The result is written to the activity's
     * submitted flag, which updateUI reads.
     */
    protected FeedbackSubmitTask(FeedbackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final FeedbackActivity activity;

    @Override
    public final void doTask(Message message) throws LalaHttpException,
        JSONException {
        // sendSuggestion's boolean is stored on the activity, not on this task.
        activity.submitted = activity.userModel.sendSuggestion(activity.feedbackInput.getText().toString());
    }

    @Override
    public final void updateUI() {
        if (activity.submitted) {
            Toast.makeText(activity.context, "反馈成功", Toast.LENGTH_SHORT).show();
            // The activity is finished only on success, so after a failure the typed text stays in
            // place for another try.
            activity.finish();
        } else {
            Toast.makeText(activity.context, "提交失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
