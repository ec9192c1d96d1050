/*
 * Holds a single switch whose isEnabled check unconditionally returns true.
 */
package com.syletia.olx.monetization.presentation.confirmation;

public abstract class TransactionStatusFlags {
    public static boolean isEnabled() {
        return true;
    }
}
