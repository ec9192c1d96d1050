/*
 * Reports the dashboard flag; isEnabled is hard-coded to return true.
 */
package com.norravia.velrafen.ratings.ui;

public abstract class RatingDashboardFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
