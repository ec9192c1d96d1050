/*
 * Factory that returns a new TimeProvider or SessionHashProvider on each call, with no caching.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client.util;

public class Providers {

    public static TimeProvider getTimeProvider() {
        return new TimeProvider();
    }

    public static SessionHashProvider getSessionHashProvider() {
        return new SessionHashProvider();
    }
}
