/*
 * Password-change screen whose back and run methods are called from the layout. run passes the
 * old, new and confirm inputs to UserModel.changePassword, and back goes through onBackPressed.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;

import com.obnenia.R;
import com.obnenia.model.UserModel;

/**
 * 更改密码Activity.
 */
public class ChangePwdActivity extends BaseActivity {
    
    /** The user model. */
    private UserModel userModel;

    /**
     * Back.
     *
     * @param view
     *            the view
     */
    public void back(View view) {
        this.onBackPressed();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.changepwd);

        this.setTitleText(R.id.tvTitle, "修改密码");

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
        this.findImageButton(R.id.finishBtn).setVisibility(View.VISIBLE);

        userModel = new UserModel(context);
    }

    /**
     * Run.
     *
     * @param view
     *            the view
     */
    public void run(View view) {
        // The EditText views themselves are passed, not their text, so the values are read inside
        // changePassword; userModel must already have been created in onCreate.
        userModel.changePassword(this.findEditText(R.id.oldPwdEt),
                this.findEditText(R.id.newPwdEt),
                this.findEditText(R.id.confirmPwdEt));
    }
}
