package com.norravia.velrafen.ratings.ui;

/**
 * Implemented by the component returned from generatedComponent, which fills in the fragment's members.
 */
public interface RatingDashboardFragmentInjector {

    void inject(com.norravia.velrafen.ratings.ui.RatingDashboardFragment fragment);
}
