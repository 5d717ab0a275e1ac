/*
 * Receives push messages from the base intent service. After the base handling, it parses the body
 * extra as JSON into a UMessage and passes it to PushMessageHandler to show a notification.
 */
package com.obnenia.receiver;

import android.content.Context;
import android.content.Intent;

import com.obnenia.util.PushMessageHandler;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPNService extends UmengBaseIntentService {

	@Override
	protected final void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		String body = intent.getStringExtra("body");
		try {
			// If the body is missing or is not valid JSON, a JSONException is printed and nothing
			// is shown.
			UMessage msg = new UMessage(new JSONObject(body));
			PushMessageHandler pushUtil = new PushMessageHandler();
			pushUtil.showNotification(context, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
