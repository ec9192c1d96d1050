/*
 * Provides static setters that store injected dependencies in JobAdFragment fields, one field per
 * setter. The names differ from their targets: setAdTracker stores externalRouting,
 * setViewModelFactory stores externalRoutingWithResultFactory, and setLoginWall stores
 * showFavoritesLoginWall. No value is checked, so a null is stored as given.
 */
package com.syletia.jobs.ad.impl.jobad.ui;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.syletia.jobs.ad.impl.jobad.ui.helpers.externalviews.JobAdExternalViewsHelper;

import jobad.activity.JobAdNavigator;
import jobad.activity.JobAdResultLauncher;

public abstract class JobAdFragmentSetters {
    public static void setAdTracker(JobAdFragment instance, JobAdNavigator tracker) {
        instance.externalRouting = tracker;
    }

    public static void setViewModelFactory(JobAdFragment instance, JobAdResultLauncher.Factory viewModelFactory) {
        instance.externalRoutingWithResultFactory = viewModelFactory;
    }

    public static void setExternalViewsHelper(JobAdFragment instance, JobAdExternalViewsHelper.Factory externalViewsHelperFactory) {
        instance.externalViewsHelperFactory = externalViewsHelperFactory;
    }

    public static void setLoginWall(JobAdFragment instance, ShowFavoritesLoginWall showLoginWall) {
        instance.showFavoritesLoginWall = showLoginWall;
    }
}
