/*
 * Static setters that copy injected values into SingleAdActivity's fields; each one writes exactly
 * one field and returns nothing. observedAdsManager takes an ObservedAdsRepository parameter and
 * stores it as given.
 */
package pl.velvolin.activities;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.norravia.listing.observed.ObservedAdsRepository;

import core.util.ExperimentHelper;
import core.util.UserSession;
import com.norravia.common.util.Tracker2;

public abstract class SingleAdActivityMembersInjector {
  public static void injectExperimentHelper(SingleAdActivity instance,
      ExperimentHelper experimentHelper) {
    // There is no null check or validation; a repeated call simply overwrites the previous value.
    instance.experimentHelper = experimentHelper;
  }

  public static void injectObservedAdsManager(SingleAdActivity instance,
      ObservedAdsRepository observedAdsManager) {
    instance.observedAdsManager = observedAdsManager;
  }

  public static void injectShowFavoritesLoginWall(SingleAdActivity instance,
      ShowFavoritesLoginWall showFavoritesLoginWall) {
    instance.showFavoritesLoginWall = showFavoritesLoginWall;
  }

  public static void injectTracker(SingleAdActivity instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectUserSession(SingleAdActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
