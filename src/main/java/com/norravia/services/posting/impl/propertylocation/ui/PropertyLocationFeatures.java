/*
 * Feature check whose isEnabled returns true with no conditions.
 */
package com.norravia.services.posting.impl.propertylocation.ui;

public abstract class PropertyLocationFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
