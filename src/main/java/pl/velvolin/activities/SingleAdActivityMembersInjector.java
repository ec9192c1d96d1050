package pl.velvolin.activities;

import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall;
import com.norravia.listing.observed.ObservedAdsRepository;

import core.util.ExperimentHelper;
import core.util.UserSession;
import com.norravia.common.util.Tracker2;

/**
 * Each method stores its argument straight into a SingleAdActivity field. Nothing is validated, so
 * a null argument leaves that field null, and the calls may run in any order.
 */
public abstract class SingleAdActivityMembersInjector {
  public static void injectSingleAdPresenter(SingleAdActivity instance,
      ExperimentHelper singleAdPresenter) {
    instance.experimentHelper = singleAdPresenter;
  }

  public static void injectObservedAds(SingleAdActivity instance,
      ObservedAdsRepository observedAds) {
    instance.observedAdsManager = observedAds;
  }

  public static void injectFavoritesLoginWall(SingleAdActivity instance,
      ShowFavoritesLoginWall favoritesLoginWall) {
    instance.showFavoritesLoginWall = favoritesLoginWall;
  }

  public static void injectUtilHelper(SingleAdActivity instance, Tracker2 utilHelper) {
    instance.tracker = utilHelper;
  }

  public static void injectAdHelper(SingleAdActivity instance, UserSession adHelper) {
    instance.userSession = adHelper;
  }
}
