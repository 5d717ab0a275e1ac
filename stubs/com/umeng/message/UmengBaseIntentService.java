package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push SDK's base message service. Each intent the service is started with is
 * one message (extra "body" = the message JSON) and is handed to onMessage(Context, Intent) on the
 * main thread; nothing starts it by itself.
 */
public class UmengBaseIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The SDK's intent-service base calls onMessage on a worker thread instead.
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message arrived. */
    protected void onMessage(Context context, Intent intent) {
    }
}
