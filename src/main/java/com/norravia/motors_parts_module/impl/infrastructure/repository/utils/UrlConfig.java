/*
 * Hands out base URLs from one shared instance: service and CDN URLs point at a local HTTP port,
 * while the two site URLs are fixed.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.utils;

public final class UrlConfig {
    public static final UrlConfig instance = new UrlConfig();

    public final String getServiceUrl() {
        // The port falls back to 18080 when the stubserver.port system property is unset.
        return "http://127.0.0.1:" + System.getProperty("stubserver.port", "18080") + "/";
    }

    public final String getCloudfrontUrl() {
        return getServiceUrl();
    }

    public final String getMainSiteUrl() {
        return "https://marketplace-one.example/";
    }

    public final String getMotorsSiteUrl() {
        return "https://marketplace-two.example/";
    }
}
