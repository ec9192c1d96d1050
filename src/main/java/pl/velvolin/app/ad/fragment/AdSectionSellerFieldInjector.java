/*
 * Static setters that write rating and badge dependencies into AdSectionSellerFragment's fields,
 * each a bare assignment that overwrites any earlier value, so call order does not matter.
 */
package pl.velvolin.app.ad.fragment;

import app.rating.RatingComposablesFactory;

import com.norravia.velrafen.badges.BadgeProvider;
import com.norravia.velrafen.ratings.RatingViewInjector;

public abstract class AdSectionSellerFieldInjector {
    /**
     * The BadgeProvider goes into badgesController.
     */
    public static void setBadges(AdSectionSellerFragment adSectionSellerFragment, BadgeProvider badgeProvider) {
        adSectionSellerFragment.badgesController = badgeProvider;
    }

    public static void setRatingsCallback(AdSectionSellerFragment adSectionSellerFragment, RatingComposablesFactory ratingComposablesFactory) {
        adSectionSellerFragment.ratingComposablesFactory = ratingComposablesFactory;
    }

    /**
     * The RatingViewInjector is written to ratingController.
     */
    public static void setRatings(AdSectionSellerFragment adSectionSellerFragment, RatingViewInjector ratingViewInjector) {
        adSectionSellerFragment.ratingController = ratingViewInjector;
    }
}
