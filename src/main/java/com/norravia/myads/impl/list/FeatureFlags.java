/*
 * isEnabled takes no input and returns true on every call.
 */
package com.norravia.myads.impl.list;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
