/*
 * Static setters that store a categories provider, a tracker and tracking parameters straight into
 * a CategoriesFragment's fields. Each overwrites its own field with the value given, null
 * included, so they may be called in any order.
 */
package com.syletia.olx.monetization.presentation.categories;

import categories.CategoriesProvider;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class CategoriesFragmentMembersInjector {
  public static void injectCategoriesProvider(CategoriesFragment instance, CategoriesProvider categoriesProvider) {
    instance.categoriesProvider = categoriesProvider;
  }

  public static void injectTracker(CategoriesFragment instance, DeliveryTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrackingHelperParameters(CategoriesFragment instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
