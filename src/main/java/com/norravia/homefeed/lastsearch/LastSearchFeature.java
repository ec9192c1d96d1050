/*
 * Static isEnabled check that returns true every time, with no state or inputs.
 */
package com.norravia.homefeed.lastsearch;

public abstract class LastSearchFeature {
    public static boolean isEnabled() {
        return true;
    }
}
