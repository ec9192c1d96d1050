/*
 * Feature switch for the single variant screen that returns true on every call.
 */
package com.syletia.olx.monetization.presentation.variants;

public abstract class SingleVariantFeatureFlags {

    public static boolean isSingleVariantEnabled() {
        return true;
    }
}
