/*
 * Reports this flag as on: isEnabled always returns true and reads no state.
 */
package com.syletia.posting.catalogs.viewmodel;

public abstract class CatalogFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
