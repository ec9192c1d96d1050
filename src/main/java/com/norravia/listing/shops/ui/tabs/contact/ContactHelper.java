/*
 * Static isAvailable check that answers true unconditionally; the class holds nothing else.
 */
package com.norravia.listing.shops.ui.tabs.contact;

public abstract class ContactHelper {

    public static final boolean isAvailable() {
        return true;
    }
}
