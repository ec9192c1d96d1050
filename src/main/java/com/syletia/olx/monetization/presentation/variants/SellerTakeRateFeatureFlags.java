/*
 * Feature switch for seller take rate that returns true on every call.
 */
package com.syletia.olx.monetization.presentation.variants;

public abstract class SellerTakeRateFeatureFlags {

    public static boolean isSellerTakeRateEnabled() {
        return true;
    }
}
