/*
 * Reports the improve-rating flag; isEnabled is hard-coded to return true.
 */
package com.norravia.velrafen.ratings;

public abstract class ImproveRatingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
