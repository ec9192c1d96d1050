/*
 * Nine static setters, one per injected field of AdGalleryFragment, write eight object
 * dependencies and one boolean. Each is a single assignment with no null check, so calling one
 * again replaces the value, and because none reads another field they can run in any order.
 */
package pl.velvolin.fragments;

import ads.CurrentAdsController;
import com.norravia.common.parameter.ParamFieldsControllerHelper;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.norravia.listing.observed.ObservedAdsRepository;

import core.util.ExperimentHelper;
import core.util.UserSession;

/**
 * Sets the injected fields of {@link AdGalleryFragment}.
 */
public abstract class AdGalleryFragmentInjections {
    /**
     * The BugTracker lands in utilHelper; the separate tracker field takes the Tracker2 given to
     * setNavigator.
     */
    public static void setTracker(AdGalleryFragment adGalleryFragment, BugTracker tracker) {
        adGalleryFragment.utilHelper = tracker;
    }

    public static void setSelectedImages(AdGalleryFragment adGalleryFragment, CurrentAdsController controller) {
        adGalleryFragment.currentAdsController = controller;
    }

    /**
     * This is the one primitive setter, so its field cannot be set to null.
     */
    public static void setAllowsDownload(AdGalleryFragment adGalleryFragment, boolean isPreview) {
        adGalleryFragment.isPreview = isPreview;
    }

    public static void setImageLoader(AdGalleryFragment adGalleryFragment, ExperimentHelper adsHelper) {
        adGalleryFragment.experimentHelper = adsHelper;
    }

    public static void setObservedListener(AdGalleryFragment adGalleryFragment, ObservedAdsRepository manager) {
        adGalleryFragment.observedAdsManager = manager;
    }

    public static void setParameters(AdGalleryFragment adGalleryFragment, ParamFieldsControllerHelper paramsController) {
        adGalleryFragment.paramFieldsControllerHelper = paramsController;
    }

    public static void setFavoritesLoginWall(
        AdGalleryFragment adGalleryFragment,
        ShowFavoritesLoginWall favoritesWall
    ) {
        adGalleryFragment.showFavoritesLoginWall = favoritesWall;
    }

    public static void setNavigator(AdGalleryFragment adGalleryFragment, Tracker2 tracker) {
        adGalleryFragment.tracker = tracker;
    }

    public static void setPresenterFactory(AdGalleryFragment adGalleryFragment, UserSession session) {
        adGalleryFragment.userSession = session;
    }
}
