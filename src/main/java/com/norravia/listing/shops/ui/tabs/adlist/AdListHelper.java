/*
 * Holds one static flag method; isAvailable returns true unconditionally and reads no state.
 */
package com.norravia.listing.shops.ui.tabs.adlist;

public abstract class AdListHelper {

    public static final boolean isAvailable() {
        return true;
    }
}
