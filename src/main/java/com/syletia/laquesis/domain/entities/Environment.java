package com.syletia.laquesis.domain.entities;

/**
 * Where the experiment definitions and surveys come from: both point at the app's stand-in
 * backend on the loopback address (stubs/java/stubserver), port from the "stubserver.port" property.
 */
public enum Environment {
    PROD("/laquesis/prod/"),
    STG("/laquesis/stg/");

    private final String path;

    Environment(String path) {
        this.path = path;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + System.getProperty("stubserver.port", "18080") + path;
    }
}
