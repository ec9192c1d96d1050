/*
 * Feature switch with no state or input: isEnabled returns true on every call.
 */
package com.syletia.olx.monetization.presentation.zones;

public abstract class ChangeZoneFlags {
    public static boolean isEnabled() {
        return true;
    }
}
