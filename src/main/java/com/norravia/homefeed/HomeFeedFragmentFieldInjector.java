/*
 * Static setters that assign HomeFeedFragment's injected dependencies one field at a time. None of
 * them checks for null, and calling one again overwrites the earlier value.
 */
package com.norravia.homefeed;

import com.norravia.common.core.Country;

import categories.CategoriesProvider;
import app.fragments.JobAdHelper;

public abstract class HomeFeedFragmentFieldInjector {
    /**
     * Each method writes straight to a field of the given instance, so the instance must already
     * be constructed.
     */
    public static void injectCategoriesProvider(HomeFeedFragment instance, CategoriesProvider categoriesProvider) {
        instance.categoriesProvider = categoriesProvider;
    }

    public static void injectCountry(HomeFeedFragment instance, Country country) {
        instance.country = country;
    }

    public static void injectHomeFeedNavDelegate(HomeFeedFragment instance, HomeFeedNavigator homeFeedNavDelegate) {
        instance.homeFeedNavDelegate = homeFeedNavDelegate;
    }

    public static void injectJobAdHelper(HomeFeedFragment instance, JobAdHelper jobAdHelper) {
        instance.jobAdHelper = jobAdHelper;
    }
}
