package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the push SDK's agent. It keeps the on/off switch and
 * the intent service class in its own preferences, and registers this device when turned on: the
 * token (a random UUID) is ready once the main thread has run the registration, "" before that.
 * No push server is to be had, so no message arrives through it.
 */
public class PushAgent {

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_agent", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        // A new agent each call, unlike the SDK's single shared instance; one preferences file
        // carries the state across them.
        return new PushAgent(context);
    }

    /** Sets the service that messages are to be handed to. */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
        prefs.edit().putString("service", serviceClass.getName()).commit();
    }

    /** Turns push on. */
    public void enable() {
        prefs.edit().putBoolean("enabled", true).commit();
        new Handler(Looper.getMainLooper()).post(this::register);
    }

    private void register() {
        if (prefs.getString("token", null) == null) {
            prefs.edit().putString("token", UUID.randomUUID().toString()).commit();
        }
    }

    /** Turns push off. */
    public void disable() {
        prefs.edit().putBoolean("enabled", false).commit();
    }

    /** This device's token, "" until registered. */
    public String getRegistrationId() {
        return prefs.getString("token", "");
    }
}
