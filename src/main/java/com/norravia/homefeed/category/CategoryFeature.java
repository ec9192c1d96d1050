/*
 * Static enablement check; isEnabled returns true for every caller.
 */
package com.norravia.homefeed.category;

public abstract class CategoryFeature {
    public static boolean isEnabled() { return true; }
}
