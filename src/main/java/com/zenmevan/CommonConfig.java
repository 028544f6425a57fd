package com.zenmevan;

import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses of the client. They are settings: server.properties on the class path gives
 * them, and a system property of the same name overrides it. Each base URL ends with a slash.
 */
public final class CommonConfig {

    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = CommonConfig.class.getClassLoader().getResourceAsStream("server.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CommonConfig() {
    }

    public static String getSetting(String key) {
        return System.getProperty(key, SETTINGS.getProperty(key));
    }

    public static String getServerBaseUrl() {
        return getSetting("server.base.url");
    }

    public static String getServerBaseMobileUrl() {
        return getSetting("server.mobile.url");
    }

    public static String getServerFeedBackUrl() {
        return getSetting("server.feedback.url");
    }

    public static String getServerAnalysisUrl() {
        return getSetting("server.analysis.url");
    }
}
