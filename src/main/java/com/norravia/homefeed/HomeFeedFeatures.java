/*
 * Feature switch whose isEnabled has no condition and returns true on every call.
 */
package com.norravia.homefeed;

public abstract class HomeFeedFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
