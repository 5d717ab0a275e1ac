/*
 * Shared base for the app's screens. onCreate keeps the saved state and the activity as context,
 * removes the title bar, locks portrait, and caches the screen width and height in pixels for
 * subclasses to size views with. Subclasses must call it before setContentView, since a window
 * feature cannot be requested after content is set. Resume and pause are reported to the Umeng
 * analytics agent, and back finishes with a slide animation.
 */
package com.obnenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenia.R;

public abstract class BaseActivity extends Activity {
	public Context context;
	public Bundle savedState;
	public int screenWidth;
	public int screenHeight;

	/**
	 * Reads the default display's metrics on each call; on a 720x1280 portrait screen, true gives
	 * 720 and false gives 1280.
	 */
	public int getScreenDimension(boolean width) {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return width ? metric.widthPixels : metric.heightPixels;
	}

	public final Button findButton(int id) {
		return (Button) this.findViewById(id);
	}

	protected final void setTitleText(int id, String title) {
		findTextView(id).setText(title);
	}

	protected final void setNoticeTitle() {
		setTitleText(R.id.tvTitle, getResources().getString(R.string.notice_list));
	}

	public final ImageButton findImageButton(int id) {
		return (ImageButton) this.findViewById(id);
	}

	public final EditText findEditText(int id) {
		return (EditText) this.findViewById(id);
	}

	public final TextView findTextView(int id) {
		return (TextView) this.findViewById(id);
	}

	protected final ImageView findImageView(int id) {
		return (ImageView) this.findViewById(id);
	}

	protected final LinearLayout findLinearLayout(int id) {
		return (LinearLayout) this.findViewById(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedState = savedInstanceState;
		com.umeng.analytics.MobclickAgent.a();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		screenWidth = getScreenDimension(true);
		screenHeight = getScreenDimension(false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest one, not the
		// one that created the activity.
		setIntent(intent);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called after finish so the exit uses the platform slide animations.
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

}
