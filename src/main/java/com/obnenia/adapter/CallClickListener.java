/*
 * Places a call to the teacher's number with ACTION_CALL, but only when DeviceUtil reports the SIM
 * state text "正常"; any other state shows a toast and no call is made. The phone string is appended
 * to "tel:" unchanged.
 */
package com.obnenia.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnenia.util.DeviceUtil;

final class CallClickListener implements View.OnClickListener {
	String phone;
	final TeacherAdapter adapter;

	public CallClickListener(TeacherAdapter adapter, String phone) {
		this.adapter = adapter;
		this.phone = phone;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		String pother = DeviceUtil.getSimStateText(adapter.context);

		if ((pother).equals("正常")) {
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			adapter.context.startActivity(intent);
		} else {
			DeviceUtil.showToast(adapter.context, "该设备不支持通讯功能或无SIM卡");
		}

	}
}
