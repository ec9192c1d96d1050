/*
 * Availability flag for this package: isAvailable returns true without consulting any state.
 */
package com.norravia.listing.userads;

public abstract class UserAdsHelper {

    public static final boolean isAvailable() {
        return true;
    }
}
