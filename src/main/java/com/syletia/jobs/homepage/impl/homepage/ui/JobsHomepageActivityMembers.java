/*
 * Static setters that store a ViewModel factory, a navigator factory and a favorites login wall
 * into JobsHomepageActivity fields. A caller can run them in any order, and each assignment
 * overwrites the previous value, including null.
 */
package com.syletia.jobs.homepage.impl.homepage.ui;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;

import homepage.HomepageNavigator;
import homepage.HomepageViewModel;

public abstract class JobsHomepageActivityMembers {
    /**
     * Stores the HomepageViewModel.Factory the activity later reads from its viewModelFactory
     * field.
     */
    public static void setViewModelFactory(JobsHomepageActivity instance, HomepageViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The field is named navigator, but it receives a HomepageNavigator.Factory rather than a
     * navigator.
     */
    public static void setNavigator(JobsHomepageActivity instance, HomepageNavigator.Factory navigator) {
        instance.navigator = navigator;
    }

    public static void setFavoritesLoginWall(JobsHomepageActivity instance, ShowFavoritesLoginWall favoritesLoginWall) {
        instance.showFavoritesLoginWall = favoritesLoginWall;
    }
}
