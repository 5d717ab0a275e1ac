/*
 * Opens RedFlowerSelectStudentActivity from the page's talk button, but only when the device
 * reports a network connection; otherwise the tap does nothing and shows no message.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnenia.activity.RedFlowerSelectStudentActivity;
import com.obnenia.util.DeviceUtil;

final class RedFlowerSelectClickListener implements View.OnClickListener{
	private final Activity activity;
	final RedFlowerPage page;
	RedFlowerSelectClickListener(RedFlowerPage page,Activity activity){
		this.page=page;
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (DeviceUtil.isNetworkAvailable(activity)) {
			Intent intent = new Intent();
			intent.setClass(activity, RedFlowerSelectStudentActivity.class);
			activity.startActivity(intent);
		}
	}

}
