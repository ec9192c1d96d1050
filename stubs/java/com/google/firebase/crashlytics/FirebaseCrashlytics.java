/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which this build
 * doesn't have: nothing is sent anywhere; reports, keys and the user id go to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        log("user id: " + identifier);
    }

    public void setCustomKey(String key, String value) {
        log(key + " = " + value);
    }

    public void setCustomKey(String key, int value) {
        log(key + " = " + value);
    }

    public void log(String message) {
        if (collectionEnabled) Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal", throwable);
    }
}
