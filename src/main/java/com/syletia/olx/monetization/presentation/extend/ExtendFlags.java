/*
 * Holds a single switch whose isEnabled check unconditionally returns true.
 */
package com.syletia.olx.monetization.presentation.extend;

public abstract class ExtendFlags {
    public static boolean isEnabled() {
        return true;
    }
}
