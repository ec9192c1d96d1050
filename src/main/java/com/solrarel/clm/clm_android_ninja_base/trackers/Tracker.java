package com.solrarel.clm.clm_android_ninja_base.trackers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.solrarel.clm.clm_android_ninja_base.Ninja;
import com.solrarel.clm.clm_android_ninja_base.data.domain.tracker_configuration.TrackerConfigurationData;
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent;
import com.solrarel.clm.clm_android_ninja_base.utils.Logger;

/**
 * A destination of Ninja's events. Ninja hands each event to every registered tracker under the
 * tracker's key; its configuration (from the tracking matrix) says whether events and params are
 * sent by default.
 */
public abstract class Tracker {

    protected boolean isInitialized;
    protected boolean isDebug = Ninja.isDebug();
    protected TrackerConfigurationData configuration;

    public abstract void track(String eventName, NinjaEvent event) throws Exception;

    public abstract void flush();

    public abstract String getKey();

    public abstract String getTrackerIdentifier();

    public String getTrackerName() {
        return getClass().getSimpleName();
    }

    /** The key that the tracking matrix maps names under; the tracker's own key unless it says otherwise. */
    public String getKeyForMapping() {
        return getKey();
    }

    public void start() {
    }

    public void onAppLaunch(Application application) {
    }

    public void onInstallReferrerReceived(Context context, Intent intent) {
    }

    public void shouldTrackAdvertisingId(boolean shouldTrackAdvertisingId) {
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public TrackerConfigurationData getConfiguration() {
        return configuration;
    }

    public void setConfiguration(TrackerConfigurationData data) {
        configuration = data;
    }

    /** Without a configuration every event goes out. */
    public boolean shouldTrackEventByDefault() {
        return configuration == null || configuration.shouldByDefaultTrackEvent();
    }

    /** Without a configuration every param goes out. */
    public boolean shouldAddParamByDefault() {
        return configuration == null || configuration.shouldByDefaultUseParameter();
    }

    protected void logInitializationError(String error) {
        Logger.e(getTrackerName(), "Initialization failed: " + error);
        sendError(error, "init", "INITIALIZATION");
    }

    /** Reports a tracker failure on Ninja's error stream. */
    protected void sendError(String errorDescription, String methodName, String errorType) {
        Ninja.trackError(getTrackerName() + "_" + errorType, errorDescription, methodName, getTrackerName());
    }
}
