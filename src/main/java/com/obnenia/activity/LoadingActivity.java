/*
 * Launch screen: it shows the loading layout, starts LoginModel's runStartup with 0, and registers
 * for push messages through PushMessageHandler, using the context set by BaseLoginActivity.
 */
package com.obnenia.activity;

import android.os.Bundle;

import com.obnenia.R;
import com.obnenia.model.LoginModel;
import com.obnenia.util.PushMessageHandler;

/**
 * 加载界面的Activity.
 */
public class LoadingActivity extends BaseLoginActivity {

    /*
     * (non-Javadoc)
     *
     * @see
     * com.obnenia.activity.BaseLoginActivity#onCreate(android.os.Bundle
     * )
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.load);
        new LoginModel(this, 0).runStartup();
        new PushMessageHandler().registerPush(context);
    }
}
