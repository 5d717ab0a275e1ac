/*
 * Shows the intro pictures in a Gallery whose adapter and click listener are both given this
 * activity, and enterHomePage opens LoginActivity and finishes this screen.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Gallery;

import com.obnenia.R;

/**
 * 首次启动的介绍页：左右滑动的图片，滑过最后一张或点击它进入登录页.
 */
public class IntroduceActivity extends BaseLoginActivity {

	final int[] images = { R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduce);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new IntroduceAdapter(this, (byte) 0));
		gallery.setOnItemClickListener(new IntroduceItemClickListener(this));
	}

	final void enterHomePage() {
		// The adapter may ask for the extra slot more than once.
		if (isFinishing())
			return;
		startActivity(new Intent(this, LoginActivity.class));
		// finish takes the intro off the back stack, so Back from login does not return here; it
		// also makes the isFinishing check above return early on any repeat call.
		finish();
	}
}
