package com.zenmevan.util;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseApplication;

/**
 * Set-up of the image loader, and where pictures come from.
 */
public final class ImageLoaderUtil {

    /** The key that the app's Config writes the picture-loading setting under. */
    private static final String SETTING_IS_LOAD_PICTURE = "setting_is_load_picture";

    private static DisplayImageOptions sDefaultOptions;

    private ImageLoaderUtil() {
    }

    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(getDefaultImageOptions())
                    .build());
        }
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        if (sDefaultOptions == null) {
            sDefaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sDefaultOptions;
    }

    /**
     * Whether pictures are loaded; on unless the user turned it off in the settings.
     */
    public static boolean getIsLoadPicture() {
        return PrefUtils.getBoolean(BaseApplication.getInstance(), SETTING_IS_LOAD_PICTURE, true);
    }

    /**
     * The address of a picture that the object storage holds under the given key; a full URL stays
     * as it is.
     */
    public static String getServerImagePath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return CommonConfig.getSetting("oss.endpoint") + "/" + CommonConfig.getSetting("oss.bucket") + "/"
                + (path.startsWith("/") ? path.substring(1) : path);
    }
}
