/*
 * Forwards every broadcast it receives, unchanged, to the class activity's
 * dynamicModel.handleActivityResult, and keeps no state beyond that activity.
 */
package com.obnenia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each upload queue broadcast to the class feed.
 */
final class RefreshReceiver extends BroadcastReceiver {
	final ManyClassActivity activity;

	RefreshReceiver(ManyClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.dynamicModel.handleActivityResult(intent);
	}
}
