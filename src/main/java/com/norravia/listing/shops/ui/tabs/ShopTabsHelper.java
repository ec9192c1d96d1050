/*
 * Availability check: isAvailable returns the constant true on every call and keeps no state.
 */
package com.norravia.listing.shops.ui.tabs;

public abstract class ShopTabsHelper {

    public static final boolean isAvailable() {
        return true;
    }
}
