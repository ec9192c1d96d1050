/*
 * Static setters that place the job-ad helper and the navigation delegate straight into the tab
 * fragment's fields, overwriting anything set earlier, with no null checks.
 */
package com.norravia.listing.favorites.fragments;

import com.norravia.listing.favorites.search.FragmentNavigator;

import app.fragments.JobAdHelper;

public abstract class FavoritesTabFragmentMembersInjector {
  public static void injectJobAdHelper(FavoritesTabFragment instance, JobAdHelper jobAdHelper) {
    instance.jobAdHelper = jobAdHelper;
  }

  public static void injectElviRioNavDelegate(FavoritesTabFragment instance, FragmentNavigator elviRioNavDelegate) {
    instance.elviRioNavDelegate = elviRioNavDelegate;
  }
}
