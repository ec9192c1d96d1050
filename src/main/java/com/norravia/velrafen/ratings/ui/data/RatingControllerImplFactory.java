/*
 * Creates a RatingControllerImpl by passing a view factory, a rating storage and a Tracker2 to its
 * constructor in that order; its ratingCard field is set separately, by
 * RatingControllerImplMembersInjector.
 */
package com.norravia.velrafen.ratings.ui.data;

import com.norravia.common.util.Tracker2;

import dagger.internal.Factory;

public abstract class RatingControllerImplFactory implements Factory {
    public static RatingControllerImpl newInstance(com.norravia.velrafen.ratings.RatingViewFactory viewFactory,  com.norravia.velrafen.ratings.RatingStorage storage, Tracker2 tracker) {

        RatingControllerImpl instance = new com.norravia.velrafen.ratings.ui.data.RatingControllerImpl(viewFactory, storage, tracker);
        return instance;
    }
}
