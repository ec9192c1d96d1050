package com.norravia.homefeed;

import com.norravia.common.core.Country;

import categories.CategoriesProvider;
import app.fragments.JobAdHelper;

/**
 * Each setter writes one field and does no null checks.
 */
public abstract class HomeFeedFragmentFieldInjector {
    /**
     * Despite its name, this sets categoriesProvider.
     */
    public static void injectTracker(HomeFeedFragment instance, CategoriesProvider categoriesProvider) {
        instance.categoriesProvider = categoriesProvider;
    }

    public static void injectCountry(HomeFeedFragment instance, Country country) {
        instance.country = country;
    }

    public static void injectNavigator(HomeFeedFragment instance, HomeFeedNavigator homeFeedNavigator) {
        instance.homeFeedNavDelegate = homeFeedNavigator;
    }

    public static void injectHelper(HomeFeedFragment instance, JobAdHelper jobAdHelper) {
        instance.jobAdHelper = jobAdHelper;
    }
}
