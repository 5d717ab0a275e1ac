/*
 * Base for the login-flow screens. On creation it calls MobclickAgent, stores itself in the shared
 * context field, drops the title bar and locks portrait. Every pause and resume is reported to
 * MobclickAgent. Back closes the screen with a left-to-right slide.
 */
package com.obnenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

/**
 * 登录相关Activity的基类.
 */
public abstract class BaseLoginActivity extends Activity {

    /** The context. */
    public Context context;

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        finish();

        // The transition is overridden right after finish() so that the closing screen uses these
        // two slide animations instead of the default one.
        this.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.umeng.analytics.MobclickAgent.a();
        this.context = this;
        // requestWindowFeature must be called before setContentView, so subclasses have to call
        // super.onCreate before setting their layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

}
