/*
 * Shows an about screen: it sets the header title, shows a return button that finishes the
 * activity, and fills the version label with "V" followed by the string DeviceUtil.getDeviceInfo
 * returns for argument 4.
 */
package com.obnenia.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.util.DeviceUtil;

public class AboutActivity extends BaseActivity {
	TextView versionText;
	String versionName="";
	public void back(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
		setTitleText(R.id.tvTitle, "关于我们");
		findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
		findImageButton(R.id.returnBtn).setOnClickListener(new FinishClickListener(this));
		versionText=(TextView)findViewById(R.id.version);
		versionName=getVersionName();
		versionText.setText("V"+versionName);
	}
	private String getVersionName(){
		String versionName="";
		DeviceUtil util=new DeviceUtil();
		try {
			// If the lookup throws NameNotFoundException, the stack trace is printed and the empty
			// default is kept, so the label reads just "V".
			versionName=util.getDeviceInfo(this, 4);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
