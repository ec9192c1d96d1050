/*
 * Static setters that assign a categories provider, a tracker and tracking parameters directly to
 * a SubcategoriesFragment's fields. Each replaces its field with the argument as given, null
 * included, and they touch separate fields, so call order does not matter.
 */
package com.syletia.olx.monetization.presentation.categories;

import categories.CategoriesProvider;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class SubcategoriesFragmentMembersInjector {
  public static void injectCategoriesProvider(SubcategoriesFragment instance,
      CategoriesProvider categoriesProvider) {
    instance.categoriesProvider = categoriesProvider;
  }

  public static void injectTracker(SubcategoriesFragment instance, DeliveryTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrackingHelperParameters(SubcategoriesFragment instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
