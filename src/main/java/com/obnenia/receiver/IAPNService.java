package com.obnenia.receiver;

import android.content.Context;
import android.content.Intent;

import com.obnenia.util.PushMessageHandler;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.b.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPNService extends UmengBaseIntentService {

	@Override
	protected final void a(Context context, Intent intent) {
		// The superclass handling runs first, then the body is shown as a notification.
		super.a(context, intent);
		String body = intent.getStringExtra("body");
		try {
			// A body that is not valid JSON ends in the catch below, and no notification is shown.
			a_2 msg = new a_2(new JSONObject(body));
			PushMessageHandler pushUtil = new PushMessageHandler();
			pushUtil.showNotification(context, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
