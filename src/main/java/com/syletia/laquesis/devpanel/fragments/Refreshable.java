/*
 * Declares onRefresh and isAdded; a Fragment subclass already satisfies isAdded through
 * Fragment.isAdded.
 */
package com.syletia.laquesis.devpanel.fragments;

public interface Refreshable {
    void onRefresh();
    boolean isAdded();
}
