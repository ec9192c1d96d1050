/*
 * Feature switch for seller ad cards; isEnabled always returns true.
 */
package com.norravia.listing.selleradcard;

public abstract class SellerAdCardFlags {
    public static boolean isEnabled() {
        return true;
    }
}
