/*
 * Static setters that place an experiment helper, a tracker and tracking parameters directly into
 * a PaidCategoriesActivity's fields. Each call simply overwrites one field with its argument, null
 * included; none of them validates the value or depends on the others.
 */
package com.syletia.olx.monetization.presentation.categories;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import core.util.ExperimentHelper;

public abstract class PaidCategoriesActivityMembersInjector {
  public static void injectExperimentHelper(PaidCategoriesActivity instance, ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectTracker(PaidCategoriesActivity instance, DeliveryTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectTrackingHelperParameters(PaidCategoriesActivity instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
