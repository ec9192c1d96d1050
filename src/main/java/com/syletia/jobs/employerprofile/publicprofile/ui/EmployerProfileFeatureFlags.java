/*
 * A feature check that unconditionally reports enabled.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui;

public abstract class EmployerProfileFeatureFlags {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
