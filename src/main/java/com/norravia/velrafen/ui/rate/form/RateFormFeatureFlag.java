/*
 * isEnabled returns the constant true, and nothing in this class can change it.
 */
package com.norravia.velrafen.ui.rate.form;

public abstract class RateFormFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
