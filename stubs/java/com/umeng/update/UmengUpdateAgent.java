/*
 * Stand-in for the Umeng update SDK, which can't be had here: the check finds no newer version,
 * so no update dialog is shown and the listener is never called.
 */
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {

    private static boolean sUpdateOnlyWifi = true;
    private static boolean sDeltaUpdate = true;
    private static UmengDialogButtonListener sDialogListener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
        sUpdateOnlyWifi = updateOnlyWifi;
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
        sDeltaUpdate = deltaUpdate;
    }

    public static void update(Context context) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        sDialogListener = listener;
    }
}
