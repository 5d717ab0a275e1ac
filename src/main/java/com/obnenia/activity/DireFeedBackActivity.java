/*
 * Feedback-to-principal screen. When the finish button is pressed, run checks the typed text and,
 * if it is long enough, starts DireFeedBackSubmitTask with this activity and hides the soft
 * keyboard. back closes the screen with a slide-right transition.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obnenia.R;
import com.obnenia.model.UserModel;
import com.obnenia.util.DeviceUtil;

/**
 * 反馈园长的activity.
 */
public class DireFeedBackActivity extends BaseActivity {

    /** The feedback input. */
    EditText feedbackInput;

    /** The user model. */
    UserModel userModel;

    /**
     * Back.
     *
     * @param view
     *            the view
     */
    public void back(View view) {
        this.finish();
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.direc_feedback);

        this.setTitleText(R.id.tvTitle, "反馈园长");

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
        this.findImageButton(R.id.finishBtn).setVisibility(View.VISIBLE);

        feedbackInput = (EditText) this.findViewById(R.id.feedbackInfo);
        userModel = new UserModel(this);
    }

    /**
     * Run.
     *
     * @param view
     *            the view
     */
    public void run(View view) {
        // Only the finish button is handled; any other view id does nothing.
        switch (view.getId()) {
        case R.id.finishBtn:
            // Text shorter than 7 characters is refused with a toast: 6 characters are rejected
            // and 7 are sent. Spaces count, because the text is not trimmed here.
            if (feedbackInput.getText().toString().length() < 7) {
                DeviceUtil.showToast(context, "为了保证反馈意见的完整性，建议您输入的内容大于6个字");
            } else {
                // The keyboard is hidden through the input's window token as soon as the task has
                // been started, whatever the task's outcome.
                new DireFeedBackSubmitTask(this, context).execute();
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(feedbackInput.getWindowToken(),
                                0);
            }
        }
    }
}
