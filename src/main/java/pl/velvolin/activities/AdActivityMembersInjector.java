package pl.velvolin.activities;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.norravia.listing.observed.ObservedAdsRepository;

import app.fragments.JobAdFragmentHelper;
import core.util.ExperimentHelper;
import core.util.UserSession;
import ads.CurrentAdsController;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.Tracker2;

/**
 * Static field setters for AdActivity. Each overwrites its field unconditionally, and a null
 * argument is stored as null. No setter depends on call order, because none reads another field.
 */
public abstract class AdActivityMembersInjector {
  public static void injectAdUtil(AdActivity instance, BugTracker adUtil) {
    instance.bugTracker = adUtil;
  }

  public static void injectAdNavigator(AdActivity instance,
      CurrentAdsController adNavigator) {
    instance.currentAdsController = adNavigator;
  }

  public static void injectAdPresenter(AdActivity instance, ExperimentHelper adPresenter) {
    instance.adsHelper = adPresenter;
  }

  public static void injectAdAnalytics(AdActivity instance,
      JobAdFragmentHelper adAnalytics) {
    instance.jobAdFragmentHelper = adAnalytics;
  }

  public static void injectObservedAds(AdActivity instance, ObservedAdsRepository observedAds) {
    instance.observedAdsManager = observedAds;
  }

  public static void injectFavoritesLoginWall(AdActivity instance,
      ShowFavoritesLoginWall favoritesLoginWall) {
    instance.showFavoritesLoginWall = favoritesLoginWall;
  }

  public static void injectUtilHelper(AdActivity instance, Tracker2 utilHelper) {
    instance.helper = utilHelper;
  }

  public static void injectAdHelper(AdActivity instance, UserSession adHelper) {
    instance.userSession = adHelper;
  }
}
