package com.solrarel.clm.clm_android_ninja_base;

import android.content.Context;

import java.util.Map;

/** What the app tells Ninja about itself: context, environment and the params of every event. */
public interface ClientConfig {

    Context getContext();

    Env getEnvironment();

    String getAppVersionValue();

    Map<String, Object> getDefaultParams();

    String getDeviceToken();

    String getCountryCode();

    String getGoogleAdvertisingId();
}
