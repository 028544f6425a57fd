/*
 * Stores the picture-loading preference with PrefUtils under Constants.SETTING_IS_LOAD_PICTURE,
 * using the BaseApplication instance as context.
 */
package com.ixbevan.student.commons;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

/**
 * 应用程序配置类：用于保存用户偏好设置
 * 
 */
public class Config {

	/**
	 * 设置是否需要加载图片
	 */
	public static void setIsloadPicture(boolean isloadPicture) {
		// Both branches write the received value, so the stored flag always equals the argument.
		if (isloadPicture) {
			PrefUtils.putBoolean(BaseApplication.getInstance(), Constants.SETTING_IS_LOAD_PICTURE, true);
		} else {
			PrefUtils.putBoolean(BaseApplication.getInstance(), Constants.SETTING_IS_LOAD_PICTURE, false);
		}
	}
}
