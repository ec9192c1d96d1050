package com.norravia.velrafen.ratings.ui.data;

import core.util.ExperimentHelper;

public abstract class RatingControllerImplMembersInjector {

    /**
     * The ExperimentHelper is stored in the ratingCard field.
     */
    public static void injectMembers(com.norravia.velrafen.ratings.ui.data.RatingControllerImpl instance, ExperimentHelper ratingCard) {
        instance.ratingCard = ratingCard;
    }
}
