/*
 * Re-registers push through PushMessageHandler on every broadcast this receiver gets, without
 * checking the intent's action.
 */
package com.obnenia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnenia.util.PushMessageHandler;

public class BootBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushMessageHandler pushUtil = new PushMessageHandler();
		pushUtil.registerPush(context);
	}
}
