/*
 * Static setters that write a categories provider, a tracker and tracking parameters directly into
 * an ActivateFragment's fields. Each call overwrites its field with the given value, null
 * included, and the order of the three calls does not matter since they touch separate fields.
 */
package com.syletia.olx.monetization.presentation.activate;

import categories.CategoriesProvider;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ActivateFragmentMembersInjector {
  public static void injectCategoriesProvider(ActivateFragment instance, CategoriesProvider categoriesProvider) {
    instance.categoriesProvider = categoriesProvider;
  }

  public static void injectTrackingHelper(ActivateFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(ActivateFragment instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
