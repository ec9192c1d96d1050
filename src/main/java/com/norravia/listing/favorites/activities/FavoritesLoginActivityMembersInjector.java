/*
 * Static setters that each write one dependency straight into a field of the given login activity,
 * replacing any value held before, with no null check.
 */
package com.norravia.listing.favorites.activities;

import com.norravia.common.util.Tracker;

import core.util.ExperimentHelper;

public abstract class FavoritesLoginActivityMembersInjector {
  public static void injectExperimentHelper(FavoritesLoginActivity instance, ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectTracker(FavoritesLoginActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
