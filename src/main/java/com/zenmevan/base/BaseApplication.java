package com.zenmevan.base;

import android.app.Application;

/**
 * Application base: keeps the running instance for code that has no context at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
