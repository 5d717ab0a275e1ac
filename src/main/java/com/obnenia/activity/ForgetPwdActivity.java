/*
 * First step of password recovery: the user enters a phone number, requests a code, then submits
 * it. On requestCode, run builds an ObtainVerificationCodePm of type 3 for the phone and, if
 * UserModel.checkPhone accepts the number, starts SendCodeTask with the countdown view and the
 * pressed button. On finish it requires a valid phone and a non-empty code, hashes the typed code
 * and compares the result with verificationCode; ForgetPwdVerifyTask starts only on a match.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.api.params.ObtainVerificationCodePm;
import com.obnenia.model.InputChecker;
import com.obnenia.model.UserModel;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.HashUtil;

/**
 * 忘记密码的Activity.
 */
public class ForgetPwdActivity extends BaseLoginActivity {

    /** The verification code. */
    String verificationCode = null;

    /** The time left view. */
    TextView timeLeftView;

    /** The request code button. */
    Button requestCodeButton;

    /** The auth code input. */
    EditText authCodeInput;

    /** The phone input. */
    EditText phoneInput;

    /** The code request. */
    ObtainVerificationCodePm codeRequest = null;

    /** The user model. */
    private UserModel userModel;

    /** The countdown handler. */
    Handler countdownHandler = new ForgetPwdCountdownHandler(this);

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

        this.setContentView(R.layout.forgetpwd);

        ((TextView) findViewById(R.id.tvTitle)).setText("忘记密码");

        findViewById(R.id.returnBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.finishBtn).setVisibility(View.VISIBLE);

        phoneInput = (EditText) this.findViewById(R.id.phone);
        authCodeInput = (EditText) this.findViewById(R.id.authCode);
        requestCodeButton = (Button) this.findViewById(R.id.requestCode);
        timeLeftView = (TextView) this.findViewById(R.id.timeLeft);
        userModel = new UserModel(context);
    }

    /**
     * Run.
     *
     * @param view
     *            the view
     */
    public void run(View view) {
        switch (view.getId()) {
        case R.id.requestCode:
            // The request object is rebuilt on every press, even when the phone check then fails,
            // so codeRequest always carries the latest number typed.
            String phoneNum = phoneInput.getText().toString().trim();
            codeRequest = new ObtainVerificationCodePm();
            codeRequest.setMobile(phoneNum);
            codeRequest.setType(3);
            if (UserModel.checkPhone(phoneNum)) {
            new SendCodeTask(this, context,timeLeftView,view).execute();
            }
            break;
        case R.id.finishBtn:
            boolean isPhoneNum = UserModel.checkPhone(phoneInput.getText()
                    .toString().trim());
            if (isPhoneNum) {
                boolean isCode = false;
                if (!authCodeInput.getText().toString().trim().trim()
                        .isEmpty()) {
                    isCode = true;
                } else {
                    // A code that is empty after trimming shows this toast and stops; this toast
                    // uses InputChecker.context rather than this screen's context.
                    DeviceUtil.showToast(InputChecker.context, "请提供有效的验证码");
                }
                if (isCode) {
                    // verificationCode is compared with HashUtil.hash of the trimmed input, so it
                    // must hold a hash rather than the plain code. It starts null and is not set
                    // in this class, and while it is null every attempt shows the mismatch toast.
                    if (verificationCode != null
                            && verificationCode.equals(HashUtil.hash(authCodeInput.getText().toString().trim()))) {
                        new ForgetPwdVerifyTask(this, context).execute();
                    } else {
                        DeviceUtil.showToast(context, "您提供的手机号码和验证码不匹配，请重新输入");
                    }
                }
            }
            break;
        }
    }
}
