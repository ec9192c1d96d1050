/*
 * Feature switch for offerings: isEnabled() returns true on every call and reads no state.
 */
package com.syletia.olx.monetization.presentation.offerings;

public abstract class OfferingsFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
