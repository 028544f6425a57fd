/*
 * Stand-in for the Umeng analytics SDK, which can't be had here: it only counts the screens that
 * are open, so a session starts and ends as the real one would time it, and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private static int sResumed;

    private MobclickAgent() {
    }

    public static synchronized void onResume(Context context) {
        sResumed++;
    }

    public static synchronized void onPause(Context context) {
        sResumed = Math.max(0, sResumed - 1);
    }
}
