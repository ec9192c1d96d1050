/*
 * isEnabled returns the constant true, and nothing in this class can change it.
 */
package com.norravia.velrafen.ui.received;

public abstract class ReceivedRatingsFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
