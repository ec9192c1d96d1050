/*
 * Six static setters write injected dependencies into AdPreviewFragment fields. Each is a single
 * assignment without checks that replaces any earlier value, and because none reads other fields
 * their call order does not matter.
 */
package pl.velvolin.fragments.advert;

import ads.CurrentAdsController;
import com.norravia.common.core.Country;
import com.norravia.common.util.Tracker2;
import com.norravia.velrafen.ratings.RatingViewInjector;

import config.ConfigurationPreference;
import core.util.ExperimentHelper;

/**
 * Sets the injected fields of {@link AdPreviewFragment}.
 */
public abstract class AdPreviewFragmentInjections {
    public static void setPresenter(AdPreviewFragment adPreviewFragment, ConfigurationPreference presenter) {
        adPreviewFragment.promotionHelper = presenter;
    }

    public static void setCountry(AdPreviewFragment adPreviewFragment, Country country) {
        adPreviewFragment.country = country;
    }

    public static void setSelectedAdvert(AdPreviewFragment adPreviewFragment, CurrentAdsController controller) {
        adPreviewFragment.currentAdsController = controller;
    }

    /**
     * The ExperimentHelper is stored as adsHelper here, whereas AdGalleryFragment keeps its
     * ExperimentHelper in experimentHelper.
     */
    public static void setImageLoader(AdPreviewFragment adPreviewFragment, ExperimentHelper adsHelper) {
        adPreviewFragment.adsHelper = adsHelper;
    }

    public static void setSellerRatings(AdPreviewFragment adPreviewFragment, RatingViewInjector ratingController) {
        adPreviewFragment.ratingController = ratingController;
    }

    public static void setNavigator(AdPreviewFragment adPreviewFragment, Tracker2 tracker) {
        adPreviewFragment.tracker = tracker;
    }
}
