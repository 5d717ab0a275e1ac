package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's agent, which the activities call from onCreate / onResume /
 * onPause. No analytics service is to be had, so nothing is recorded. a() keeps the name the code
 * calls it by: no build here shows the SDK's name for that call.
 */
public final class MobclickAgent {

    public static void a() {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
