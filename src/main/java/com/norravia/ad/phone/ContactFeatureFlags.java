/*
 * Reports the contact feature as switched on: isEnabled always returns true.
 */
package com.norravia.ad.phone;

public abstract class ContactFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
