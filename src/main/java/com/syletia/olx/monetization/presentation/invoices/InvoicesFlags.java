/*
 * Holds a single switch whose isEnabled check unconditionally returns true.
 */
package com.syletia.olx.monetization.presentation.invoices;

public abstract class InvoicesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
