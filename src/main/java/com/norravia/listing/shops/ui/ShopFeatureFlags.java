/*
 * Feature switch for shop screens; isEnabled returns true unconditionally.
 */
package com.norravia.listing.shops.ui;

public abstract class ShopFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
