package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push SDK's agent under the obfuscated name. It keeps the on/off switch and
 * the intent service class, and gives this device a token (a random UUID kept in its own
 * preferences); no push server is to be had, so no message arrives through it.
 */
public class g {

    private static g instance;

    private final SharedPreferences prefs;

    private Class<?> intentServiceClass;

    private g(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_agent", Context.MODE_PRIVATE);
    }

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g(context);
        }
        return instance;
    }

    /** Sets the service that messages are to be handed to. */
    public void a(Class<?> serviceClass) {
        intentServiceClass = serviceClass;
    }

    /** Turns push on. */
    public void a() {
        prefs.edit().putBoolean("enabled", true).commit();
    }

    /** Turns push off. */
    public void b() {
        prefs.edit().putBoolean("enabled", false).commit();
    }

    /** This device's token, the same on every call. */
    public synchronized String l() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
