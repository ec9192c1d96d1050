/*
 * Holds a single switch whose isEnabled check unconditionally returns true.
 */
package com.syletia.olx.monetization.presentation.categories.viewmodel;

public abstract class CategoryViewModelFlags {
    public static boolean isEnabled() {
        return true;
    }
}
