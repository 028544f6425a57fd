package com.zenmevan.util;

import android.content.Context;

import java.io.File;

public final class CommonFileUtils {

    private CommonFileUtils() {
    }

    /**
     * A new file name in the app's external picture cache (the internal cache when there is no
     * external storage): prefix, the current time, suffix.
     */
    public static File generateExternalImageCacheFileName(Context context, String prefix, String suffix) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File images = new File(dir, "images");
        images.mkdirs();
        return new File(images, prefix + System.currentTimeMillis() + suffix);
    }
}
