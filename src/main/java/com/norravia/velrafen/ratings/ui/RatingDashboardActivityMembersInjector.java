/*
 * Static helper that writes a given Tracker2 into a RatingDashboardActivity's tracker field.
 */
package com.norravia.velrafen.ratings.ui;

import com.norravia.common.util.Tracker2;

public abstract class RatingDashboardActivityMembersInjector {

    public static void injectTracker(com.norravia.velrafen.ratings.ui.RatingDashboardActivity instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
