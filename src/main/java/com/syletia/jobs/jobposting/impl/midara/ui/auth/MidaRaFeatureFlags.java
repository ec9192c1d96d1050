/*
 * A feature check that always reports enabled.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth;

public abstract class MidaRaFeatureFlags {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
