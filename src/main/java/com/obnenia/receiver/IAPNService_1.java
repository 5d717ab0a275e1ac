/*
 * Wraps the base push service so that other components can drive it with this app's own START and
 * STOP actions. Received notification text is rebroadcast under this app's ON_NTY action.
 */
package com.obnenia.receiver;

import android.app.Service;
import android.content.Intent;

import com.apns.APNService;

public class IAPNService_1 extends APNService {
	@Override
	protected final void a(String notyStr) {
		Intent intent = new Intent("com.obnenia.receiver.MyService.ON_NTY");
		intent.putExtra("data", notyStr);
		this.sendBroadcast(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Forwards the start to the base service with both the redelivery and retry flags set, in
		// place of the flags the system passed.
		return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY | Service.START_FLAG_RETRY, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// translate this app's actions into the APNService ones
		if (intent != null) {
			// For START, devId and ch are copied onto the base action. STOP becomes a bare base
			// stop intent. Any other action, or a null intent, reaches the base unchanged.
			if (intent.getAction().equals("com.obnenia.receiver.MyService.START")) {
				Intent startIntent = new Intent("com.apns.APNService.START");
				String devId = intent.getStringExtra("devId");
				String ch = intent.getStringExtra("ch");
				startIntent.putExtra("ch", ch);
				startIntent.putExtra("devId", devId);
				intent = startIntent;
			} else if (intent.getAction().equals("com.obnenia.receiver.MyService.STOP")) {
				intent = new Intent("com.apns.APNService.STOP");
			}
		}
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean stopService(Intent name) {
		return super.stopService(name);
	}

}
