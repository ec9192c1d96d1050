/*
 * Thin wrapper over ClientConfig: the context and environment are read through on every call and
 * nothing is cached. BaseAsyncThread.isValid calls both getters to decide whether a stream can
 * run.
 */
package com.solrarel.clm.clm_android_ninja_hydra.config;

import android.content.Context;

import com.solrarel.clm.clm_android_ninja_base.ClientConfig;
import com.solrarel.clm.clm_android_ninja_base.Env;

/** Hydra's settings, taken from the app's Ninja client config. */
public class HydraConfig {

    private final ClientConfig clientConfig;

    public HydraConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public Context getContext() {
        return clientConfig.getContext();
    }

    public Env getEnvironment() {
        return clientConfig.getEnvironment();
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }
}
