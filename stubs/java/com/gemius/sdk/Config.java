/*
 * Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which Maven Central doesn't
 * serve: only the members the app calls. Events are kept in memory and sent nowhere.
 */
package com.gemius.sdk;

public final class Config {
    private static String appName;
    private static String appVersion;
    private static boolean loggingEnabled;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
