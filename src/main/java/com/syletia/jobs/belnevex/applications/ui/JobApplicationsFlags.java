/*
 * Exposes a single switch, isEnabled(), that always returns true.
 */
package com.syletia.jobs.belnevex.applications.ui;

public abstract class JobApplicationsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
