/*
 * Job offers switch; isJobOffersEnabled returns true unconditionally.
 */
package com.syletia.jobs.employerprofile.joboffers.ui;

public abstract class JobOffersFeatureFlags {
    public static boolean isJobOffersEnabled() {
        return true;
    }
}
