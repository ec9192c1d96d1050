/*
 * Static setters that each write one injected dependency into the matching AdActivity field; the
 * caller supplies both the instance and the value. The names are passed through unchanged, so
 * adsHelper receives an ExperimentHelper, helper receives a Tracker2 and observedAdsManager
 * receives an ObservedAdsRepository.
 */
package pl.velvolin.activities;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.norravia.listing.observed.ObservedAdsRepository;

import app.fragments.JobAdFragmentHelper;
import core.util.ExperimentHelper;
import core.util.UserSession;
import ads.CurrentAdsController;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;

public abstract class AdActivityMembersInjector {
  /**
   * There is no null check: the value passed, including null, is stored as it is, and a repeated
   * call overwrites the earlier value.
   */
  public static void injectBugTracker(AdActivity instance, BugTracker bugTracker) {
    instance.bugTracker = bugTracker;
  }

  public static void injectCurrentAdsController(AdActivity instance,
      CurrentAdsController currentAdsController) {
    instance.currentAdsController = currentAdsController;
  }

  public static void injectAdsHelper(AdActivity instance, ExperimentHelper adsHelper) {
    instance.adsHelper = adsHelper;
  }

  public static void injectJobAdFragmentHelper(AdActivity instance,
      JobAdFragmentHelper jobAdFragmentHelper) {
    instance.jobAdFragmentHelper = jobAdFragmentHelper;
  }

  public static void injectObservedAdsManager(AdActivity instance, ObservedAdsRepository observedAdsManager) {
    instance.observedAdsManager = observedAdsManager;
  }

  public static void injectShowFavoritesLoginWall(AdActivity instance,
      ShowFavoritesLoginWall showFavoritesLoginWall) {
    instance.showFavoritesLoginWall = showFavoritesLoginWall;
  }

  public static void injectHelper(AdActivity instance, Tracker2 helper) {
    instance.helper = helper;
  }

  public static void injectUserSession(AdActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
