/*
 * Static helper that writes a given Tracker into an ImproveRatingActivity's tracker field.
 */
package com.norravia.velrafen.ratings;

public abstract class ImproveRatingMembersInjector {

    public static void injectTracker(com.norravia.velrafen.ratings.ImproveRatingActivity instance, com.norravia.common.util.Tracker tracker) {
        instance.tracker = tracker;
    }
}
