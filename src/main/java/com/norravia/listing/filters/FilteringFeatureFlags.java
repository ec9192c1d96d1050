/*
 * Feature switch for filtering; isEnabled checks nothing and returns true.
 */
package com.norravia.listing.filters;

public abstract class FilteringFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
