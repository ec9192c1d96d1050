/*
 * Stand-in for the Gemius audience-measurement SDK (com.gemius.sdk), which Maven Central doesn't
 * serve: only the members the app calls. Events are kept in memory and sent nowhere.
 */
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public AudienceConfig setHitCollectorHost(String host) {
        hitCollectorHost = host;
        return this;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }
}
