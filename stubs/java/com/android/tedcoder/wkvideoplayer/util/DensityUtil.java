/*
 * Stand-in for the video player library's screen helper (the library can't be had here).
 */
package com.android.tedcoder.wkvideoplayer.util;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
