package com.ixbevan.student;

import com.orhanobut.logger.Logger;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.UserInfoToWeb;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.LoginHelper;

/**
 * The student app: sets up logging and the image loader, and gives the logged-in
 * user's web parameters.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.init("student");
        ImageLoaderUtil.init(this);
    }

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    public UserInfoToWeb getUserInfoToWeb() {
        return LoginHelper.getWebUserInfo(this);
    }
}
