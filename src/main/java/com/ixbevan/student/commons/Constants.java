/*
 * Holds fixed strings: role and app type codes, preference keys, a camera folder name and
 * directory suffixes.
 */
package com.ixbevan.student.commons;

import java.io.File;

public final class Constants {

	public static final String ROLE_TYPE = "1";// 角色
	public static final String APP_TYPE = "2";// 应用类型


	public static final String IS_FIRST_GUIDE = "is_first_guide";//是否第一次启动app
	

	/** 初始化照片路径 **/
	public static final String DCMI_CAMERA_PATH = "/Camera/";

	public static final String SETTING_IS_LOAD_PICTURE = "setting_is_load_picture";

	/**
	 * Each catalog suffix begins with File.separator, giving for example /cache where the
	 * separator is a slash.
	 */
	public final static String APP_CACHE_CATALOG = File.separator + "cache";
	public final static String APP_THUMBNAIL_CATALOG = File.separator + "thumbnail";
	public final static String APP_TMP_CATALOG = File.separator + "tmp";
	public final static String APP_LOG = File.separator + "log";
	public final static String PARAM_APP_CATALOG = "";
}
