/*
 * Static setters, each writing one dependency straight into a field of a UserAdsActivity with no
 * checks and no return value. Several field names differ from their setter names: setRatings fills
 * ratingController, setSellerBadges fills badgesController and setObservedListing fills
 * valteVelManager. When tracing a value, search by field rather than by setter.
 */
package com.norravia.listing.userads;

import app.rating.RatingComposablesFactory;

import com.norravia.common.util.Tracker2;
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.norravia.listing.observed.ObservedAdsDataSource;
import com.norravia.listing.observed.ObservedAdsRepository;
import com.norravia.velrafen.badges.BadgeProvider;
import com.norravia.velrafen.ratings.RatingViewInjector;

public abstract class UserAdsActivityFieldSetter {
    /**
     * Values, null included, are stored as given, and a later call replaces the earlier one.
     */
    public static void setRatingComposablesFactory(UserAdsActivity userAdsActivity, RatingComposablesFactory ratingComposablesFactory) {
        userAdsActivity.ratingComposablesFactory = ratingComposablesFactory;
    }

    public static void setRatings(UserAdsActivity userAdsActivity, RatingViewInjector ratingViewInjector) {
        userAdsActivity.ratingController = ratingViewInjector;
    }

    public static void setSellerBadges(UserAdsActivity userAdsActivity, BadgeProvider badgeProvider) {
        userAdsActivity.badgesController = badgeProvider;
    }

    /**
     * The repository goes into observedAdsManager and the data source in the next setter into
     * valteVelManager; swapping them would put each value in the wrong field.
     */
    public static void setObservedAds(UserAdsActivity userAdsActivity, ObservedAdsRepository observedAdsRepository) {
        userAdsActivity.observedAdsManager = observedAdsRepository;
    }

    public static void setObservedListing(UserAdsActivity userAdsActivity, ObservedAdsDataSource observedAdsDataSource) {
        userAdsActivity.valteVelManager = observedAdsDataSource;
    }

    public static void setLoginWall(UserAdsActivity userAdsActivity, ShowFavoritesLoginWall showFavoritesLoginWall) {
        userAdsActivity.showFavoritesLoginWall = showFavoritesLoginWall;
    }

    /**
     * Assigns the Tracker2 to the activity's tracker field, replacing any earlier value.
     */
    public static void setTracker(UserAdsActivity userAdsActivity, Tracker2 tracker) {
        userAdsActivity.tracker = tracker;
    }
}
