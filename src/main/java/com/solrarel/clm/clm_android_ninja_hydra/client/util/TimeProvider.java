/*
 * Wraps System.currentTimeMillis as an instance method so callers get the time through an object.
 */
package com.solrarel.clm.clm_android_ninja_hydra.client.util;

public class TimeProvider {

    public long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }
}
