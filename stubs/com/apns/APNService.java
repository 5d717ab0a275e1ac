package com.apns;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the APNs client service. Action com.apns.APNService.START (extras "ch", "devId")
 * keeps the service running, com.apns.APNService.STOP stops it. No APNs server is to be had, so
 * no notification reaches a(String) from here.
 */
public abstract class APNService extends Service {

    /** A notification arrived. */
    protected abstract void a(String notification);

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null && "com.apns.APNService.STOP".equals(intent.getAction())) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
