/*
 * Builds tag strings by appending a number to a fixed prefix, for example itemTag(3) gives
 * "ITEM_3" and ratingDistributionTextTag(5) gives "RATING_DISTRIBUTION_TEXT_5". Negative numbers
 * keep their sign ("ITEM_-1"), and neither method reads any state.
 */
package com.norravia.velrafen.ui.received;

public final class ReceivedRatingsTags {

    public static final ReceivedRatingsTags INSTANCE = new ReceivedRatingsTags();

    public final String itemTag(int ratingNumber) {
        return "ITEM_" + ratingNumber;
    }

    public final String ratingDistributionTextTag(int starNumber) {
        return "RATING_DISTRIBUTION_TEXT_" + starNumber;
    }
}
