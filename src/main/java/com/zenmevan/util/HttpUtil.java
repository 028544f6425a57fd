package com.zenmevan.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * The one HTTP client of the app. Its cookies are kept in the preferences, so the server's
 * session outlives the process, or, for servers that take the user as a parameter, only in memory.
 */
public final class HttpUtil {

    private static AsyncHttpClient sClient;
    private static PersistentCookieStore sPersistentCookies;
    private static final BasicCookieStore sMemoryCookies = new BasicCookieStore();

    private HttpUtil() {
    }

    public static AsyncHttpClient getInstance(Context context) {
        return getInstance(context, true);
    }

    public static synchronized AsyncHttpClient getInstance(Context context, boolean persistentCookie) {
        if (sClient == null) {
            sClient = new AsyncHttpClient();
            sPersistentCookies = new PersistentCookieStore(context.getApplicationContext());
        }
        sClient.setCookieStore(persistentCookie ? sPersistentCookies : sMemoryCookies);
        return sClient;
    }
}
