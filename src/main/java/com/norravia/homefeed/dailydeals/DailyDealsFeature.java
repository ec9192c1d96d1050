/*
 * Static isEnabled check that unconditionally returns true and takes no inputs.
 */
package com.norravia.homefeed.dailydeals;

public abstract class DailyDealsFeature {
    public static boolean isEnabled() {
        return true;
    }
}
