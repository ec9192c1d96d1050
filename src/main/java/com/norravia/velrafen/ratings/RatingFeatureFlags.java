/*
 * Reports the rating flag; isEnabled is hard-coded to return true.
 */
package com.norravia.velrafen.ratings;

public abstract class RatingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
