/*
 * Second step of password recovery. onCreate reads phoneNum and authCode from the intent extras.
 * On finish, the new password and its confirmation are checked with LoginModel's static checks
 * before ResetPwdTask is started with this activity. back closes the screen with no custom
 * transition.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.model.LoginModel;
import com.obnenia.util.DeviceUtil;

/**
 * 重置密码的Activity.
 */
public class ForgetPwdNextActivity extends BaseLoginActivity {

    /** The phone num. */
    String phoneNum = null;

    /** The confirm pwd input. */
    private EditText confirmPwdInput;

    /** The auth code. */
    String authCode = null;

    /**
     * Created with 0, as LoadingActivity also does, whereas LoginActivity passes 1.
     */
    LoginModel passwordModel;

    /** The new pwd input. */
    EditText newPwdInput;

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
     * @see
     * com.obnenia.activity.BaseLoginActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.forgetpwdnext);

        ((TextView) findViewById(R.id.tvTitle)).setText("忘记密码");

        findViewById(R.id.returnBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.finishBtn).setVisibility(View.VISIBLE);

        // A missing or all-space extra leaves the field null. A value with surrounding spaces is
        // stored untrimmed.
        if (this.getIntent().getStringExtra("phoneNum") != null
                && !this.getIntent().getStringExtra("phoneNum").trim()
                        .isEmpty()) {
            this.phoneNum = this.getIntent().getStringExtra("phoneNum");
        }
        if (this.getIntent().getStringExtra("authCode") != null
                && !this.getIntent().getStringExtra("authCode").trim()
                        .isEmpty()) {
            this.authCode = this.getIntent().getStringExtra("authCode");
        }

        newPwdInput = (EditText) this.findViewById(R.id.pwd);
        confirmPwdInput = (EditText) this.findViewById(R.id.confirmPwd);
        passwordModel = new LoginModel(this, 0);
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
            // The checks run in order and stop at the first failure: the new password, then the
            // confirmation, then equality of the trimmed texts. For example, "abc123 " and
            // "abc123" count as equal because both are trimmed.
            boolean isNewPwd = LoginModel.checkNewPassword(newPwdInput
                    .getText().toString().trim());
            if (isNewPwd) {
                boolean isConfirmPwd = LoginModel
                        .checkConfirmPassword(confirmPwdInput.getText()
                                .toString().trim());
                if (isConfirmPwd) {
                    if (newPwdInput.getText().toString().trim()
                            .equals(confirmPwdInput.getText().toString().trim())) {
                        // The reset task starts only when both inputs pass their checks and match.
                        new ResetPwdTask(this, context).execute();
                    } else {
                        DeviceUtil.showToast(context, "确认密码和新密码必须相同");
                    }
                }
            }
            break;
        }
    }
}
