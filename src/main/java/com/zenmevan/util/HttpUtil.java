package com.zenmevan.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * The app's HTTP clients. One keeps its cookies in the preferences, so the server's session
 * outlives the process; the other, for servers that take the user as a parameter, keeps them only
 * in memory. Each has its own client, as a client reads its cookie store only when a request runs.
 */
public final class HttpUtil {

    private static AsyncHttpClient sPersistentClient;
    private static AsyncHttpClient sMemoryClient;

    private HttpUtil() {
    }

    public static AsyncHttpClient getInstance(Context context) {
        return getInstance(context, true);
    }

    public static synchronized AsyncHttpClient getInstance(Context context, boolean persistentCookie) {
        if (sPersistentClient == null) {
            sPersistentClient = new AsyncHttpClient();
            sPersistentClient.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
            sMemoryClient = new AsyncHttpClient();
            sMemoryClient.setCookieStore(new BasicCookieStore());
        }
        return persistentCookie ? sPersistentClient : sMemoryClient;
    }
}
