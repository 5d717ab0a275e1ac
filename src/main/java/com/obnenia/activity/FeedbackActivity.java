/*
 * General feedback screen. When the finish button is pressed, run reads the text, rejects empty,
 * blank or short input with a toast, and otherwise starts FeedbackSubmitTask with this activity
 * and hides the soft keyboard. back just finishes the screen.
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
 * 意见反馈的activity.
 */
public class FeedbackActivity extends BaseActivity {

    /** The feedback text. */
    String feedbackText;

    /** Whether the last submit succeeded. */
    boolean submitted;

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
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.feedback);

        feedbackInput = this.findEditText(R.id.feedbackInfo);

        this.setTitleText(R.id.tvTitle, "意见反馈");

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
        this.findImageButton(R.id.finishBtn).setVisibility(View.VISIBLE);

        userModel = new UserModel(this);
    }

    /**
     * Run.
     *
     * @param view
     *            the view
     */
    public void run(View view) {
        switch (view.getId()) {
        case R.id.finishBtn:
            // The text is kept in the field rather than a local, so it stays on the activity after
            // run returns.
            feedbackText = feedbackInput.getText().toString();
            // The first branch catches empty or all-space text, such as three spaces. The second
            // catches an untrimmed length under 6, such as "hello" with 5 characters. Six or more
            // characters, spaces included, reach the task.
            if(feedbackText == null || feedbackText.trim().isEmpty()){
                DeviceUtil
                .showToast(
                        context,
                        "为了保证反馈意见的完整性，建议您输入的内容大于6个字");
            }else if(feedbackText.length() < 6){
                DeviceUtil
                        .showToast(
                                context,
                                "为了保证反馈意见的完整性，建议您输入的内容大于6个字");
            }else{
                // The keyboard is hidden through the input's window token right after the task is
                // started.
                new FeedbackSubmitTask(this, context).execute();
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(feedbackInput.getWindowToken(),
                            0);
            } 
        }
    }
}
