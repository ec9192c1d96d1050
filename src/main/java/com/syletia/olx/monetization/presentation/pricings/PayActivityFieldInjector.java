/*
 * Static setters that write a DeliveryTracker and TrackingHelperParameters into a PayActivity's
 * fields. Each overwrites any earlier value and performs no null check.
 */
package com.syletia.olx.monetization.presentation.pricings;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class PayActivityFieldInjector {
  public static void injectTrackingHelper(PayActivity instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(PayActivity instance, TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
