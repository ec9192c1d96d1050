/*
 * Static helper that writes a given ExperimentHelper into a RatingControllerImpl's ratingCard
 * field.
 */
package com.norravia.velrafen.ratings.ui.data;

import core.util.ExperimentHelper;

public abstract class RatingControllerImplMembersInjector {

    public static void injectRatingCard(com.norravia.velrafen.ratings.ui.data.RatingControllerImpl instance, ExperimentHelper ratingCard) {
        instance.ratingCard = ratingCard;
    }
}
