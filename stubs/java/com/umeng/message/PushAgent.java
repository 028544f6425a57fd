/*
 * Stand-in for the Umeng push SDK, which can't be had here. Enabling push registers the device at
 * once: its token is made on the first registration and kept in this stand-in's own preferences,
 * as the real service keeps one token a device. No message ever arrives.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;
    private final SharedPreferences mPrefs;

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengRegisterCallback callback) {
        if (getRegistrationId().isEmpty()) {
            mPrefs.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        if (callback != null) {
            callback.onRegistered(getRegistrationId());
        }
    }

    /**
     * The device token, or "" before the first registration.
     */
    public String getRegistrationId() {
        return mPrefs.getString("token", "");
    }
}
