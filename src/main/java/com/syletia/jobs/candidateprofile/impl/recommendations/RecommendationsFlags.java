/*
 * Feature switch for recommendations; isEnabled is hard-wired to return true.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations;

public abstract class RecommendationsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
