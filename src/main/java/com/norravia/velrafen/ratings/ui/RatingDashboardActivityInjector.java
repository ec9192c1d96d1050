package com.norravia.velrafen.ratings.ui;

/**
 * Implemented by the activity component that fills in RatingDashboardActivity's members.
 */
public interface RatingDashboardActivityInjector {

    void inject(com.norravia.velrafen.ratings.ui.RatingDashboardActivity activity);
}
