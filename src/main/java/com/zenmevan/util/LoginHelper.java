/*
 * Keeps the login in the shared preferences through PrefUtils. AddLoginInfo stores the phone,
 * password and account id, and isLogin tests the phone and password. logout drops everything but
 * the phone. The web parameters are kept as one Gson JSON string.
 */
package com.zenmevan.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.UserInfoToWeb;

/**
 * The stored login: phone, password and account id for logging in again, and the user's web
 * parameters.
 */
public final class LoginHelper {

    private static final String WEB_USER_INFO = "web_user_info";

    private LoginHelper() {
    }

    public static boolean isLogin() {
        Context context = BaseApplication.getInstance();
        // Both the phone and the password must be non-empty, so a logged-out user whose phone is
        // remembered reads as not logged in, because logout removes the password.
        return !TextUtils.isEmpty(PrefUtils.getString(context, "phone_num"))
                && !TextUtils.isEmpty(PrefUtils.getString(context, "password"));
    }

    public static void AddLoginInfo(String phone, String password, String accountId) {
        Context context = BaseApplication.getInstance();
        PrefUtils.putString(context, "phone_num", phone);
        PrefUtils.putString(context, "password", password);
        PrefUtils.putString(context, "account_id", accountId);
    }

    /**
     * Forgets the password, account and web parameters; the phone stays to fill the login form.
     */
    public static void logout(Context context) {
        PrefUtils.remove(context, "password");
        PrefUtils.remove(context, "account_id");
        PrefUtils.remove(context, "portrait_path");
        PrefUtils.remove(context, WEB_USER_INFO);
    }

    public static void setWebUserInfo(Context context, UserInfoToWeb userInfoToWeb) {
        PrefUtils.putString(context, WEB_USER_INFO, new Gson().toJson(userInfoToWeb));
    }

    public static UserInfoToWeb getWebUserInfo(Context context) {
        String json = PrefUtils.getString(context, WEB_USER_INFO);
        // A missing key reads as "" from PrefUtils, so when nothing is stored this returns null
        // rather than parsing empty text.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoToWeb.class);
    }
}
