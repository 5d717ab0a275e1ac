package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's agent under the obfuscated name the activities call from
 * onCreate / onResume / onPause. No analytics service is to be had, so nothing is recorded.
 */
public final class a_2 {

    public static void a() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
