package com.solrarel.clm.clm_android_ninja_base;

/**
 * Where Ninja's streams go. Both point at the app's stand-in backend on the loopback address
 * (stubs/java/stubserver), port from the "stubserver.port" property.
 */
public enum Env {
    LIVE("/hydra/live/"),
    STAGING("/hydra/staging/");

    private final String path;

    Env(String path) {
        this.path = path;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + System.getProperty("stubserver.port", "18080") + path;
    }
}
