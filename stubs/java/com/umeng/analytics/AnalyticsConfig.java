/*
 * Stand-in for the Umeng analytics SDK's settings, which can't be had here: it keeps the setting
 * and sends nothing.
 */
package com.umeng.analytics;

public final class AnalyticsConfig {

    private static boolean sEncrypt;

    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean encrypt) {
        sEncrypt = encrypt;
    }
}
