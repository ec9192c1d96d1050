package com.norravia.velrafen.ratings;

/**
 * Implemented by the component returned from generatedComponent, which fills in the activity's members.
 */
public interface ImproveRatingActivityInjector {

    void inject(com.norravia.velrafen.ratings.ImproveRatingActivity activity);
}
