/*
 * Offers login and register choices; run opens LoginActivity for the login button and finishes
 * this screen, and the back key is ignored here.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.obnenia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册选择界面
 * 
 * 
 */
public class SelInterActivity extends BaseActivity {
	Map paramMap = new HashMap();
	private Button loginButton; 
	private Button registerButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inter);
		loginButton = (Button) findViewById(R.id.start_login);// 登录
		registerButton = (Button) findViewById(R.id.start_register);// 注册					
	}

	public void run(View v) {
		Intent intent= new Intent();
		switch (v.getId()) {
		case R.id.start_login:
			intent.setClass(SelInterActivity.this, LoginActivity.class);
			break;		
		}
		
		startActivity(intent);
		finish();
	}
	@Override
	public final int getScreenDimension(boolean width) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return width ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }
	@Override
	public void onBackPressed() {
	}

}
