/*
 * Login screen. onCreate fills the phone and password fields from the user that LoginModel has
 * saved, then attaches text watchers to both fields and a keyboard listener to the root
 * ResizeLayout. loginType decides which password login sends: 0 sends the saved password, any
 * other value sends the typed one, and doLogin's third argument is true only for positive values.
 * onResume closes the screen and clears the flag when AppConfig.closeLogin is set, then resets
 * loginType.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obnenia.R;
import com.obnenia.entity.UserEntity;
import com.obnenia.model.LoginModel;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.ClearEditText;
import com.obnenia.view.KeyboardListener;
import com.obnenia.view.ResizeLayout;

/**
 * 登录界面.
 */
public class LoginActivity extends BaseLoginActivity {

    /** The saved user. */
    private UserEntity savedUser; // 本地保存的用户实体

    /** The login model. */
    private LoginModel loginModel;

    /** The phone input. */
    private ClearEditText phoneInput;

    /** The login type. */
    int loginType = 0; // 0：使用保存的密码登录，其他：使用输入的密码登录

    /** The keyboard listener. */
    KeyboardListener keyboardListener = new LoginSizeChangeListener(this);

    /** The password input. */
    EditText passwordInput;

    /** The status listener. */
    LoginLogoHandler statusListener = new LoginLogoHandler(this);

    /**
     * 删除手机号码.
     *
     * @param view
     *            the view
     */
    public void delPhone(View view) {
        phoneInput.setText("");
    }

    /**
     * Login.
     *
     * @param view
     *            the view
     */
    public void login(View view) {
        switch (view.getId()) {
        case R.id.login:
            String mobile = phoneInput.getText().toString().trim(); // 登陆用户名
            // For example, with a saved user and loginType 0 the stored password is sent whatever
            // was typed; once loginType is non-zero, the trimmed text of the password field is
            // sent.
            String password = loginType == 0 ? savedUser.getPwd()
                    : passwordInput.getText().toString().trim(); // 登陆密码
            loginModel.doLogin(mobile, password, loginType <= 0 ? false : true);
            break;
        case R.id.findPwd:
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            startActivity(intent);
            break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login);

        phoneInput = (ClearEditText) this.findViewById(R.id.phoneNumEt);
        phoneInput.setFocusable(true); // 让这个电话框获取焦点
        phoneInput.requestFocus();

        passwordInput = (EditText) this.findViewById(R.id.passwordEt);
        loginModel = new LoginModel(this, 1);
        savedUser = loginModel.getUser();
        if (savedUser != null) {
            phoneInput.setText(savedUser.getMobile());
            // Only the first 7 characters of the saved password are placed in the field; with
            // loginType 0, login still sends the full saved password.
            passwordInput.setText(savedUser.getPwd().substring(0, 7));
        }

        // A caller passing source 14 gets an empty password field, while loginType is still set by
        // onResume from savedUser.
        if (this.getIntent().getIntExtra("source", 0) == 14) {
            passwordInput.setText("");
        }

        // 监听手机框里面的输入
        phoneInput.addTextChangedListener(new LoginPasswordWatcher(this));
        // 监听密码框里面的输入
        passwordInput.addTextChangedListener(new LoginTextWatcher(this));

        ((ResizeLayout) findViewById(R.id.login_layout))
                .setKeyboardListener(keyboardListener);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.closeLogin) {
            finish();
            // The flag is cleared after finishing so that the next login screen opened is not
            // closed as well.
            AppConfig.closeLogin = false;
        }
        // Without a saved user there is no saved password: the typed one is used.
        this.loginType = savedUser == null ? 1 : 0;
    }
}
