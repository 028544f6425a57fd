/*
 * Stand-in for the Umeng share SDK's share board (the share service can't be had here): open()
 * shares to the first platform of the list with no board shown, and reports it to the listeners;
 * with no platform or no address it reports an error.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private String mText;
    private String mTitle;
    private String mTargetUrl;
    private UMImage mMedia;
    private UMShareListener[] mListeners = new UMShareListener[0];

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        mListeners = listeners;
        return this;
    }

    public void open() {
        SHARE_MEDIA media = mDisplayList.length > 0 ? mDisplayList[0] : null;
        for (UMShareListener listener : mListeners) {
            if (media == null || mTargetUrl == null || mTargetUrl.isEmpty()) {
                listener.onError(media, new IllegalStateException("nothing to share"));
            } else {
                listener.onResult(media);
            }
        }
    }
}
