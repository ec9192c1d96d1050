/*
 * Static setters that store a DeliveryTracker and TrackingHelperParameters into an
 * OfferingsFragment's fields. Each is a plain assignment with no null check, so a later call
 * overwrites the earlier value.
 */
package com.syletia.olx.monetization.presentation.offerings;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class OfferingsFragmentFieldInjector {
  public static void injectTrackingHelper(OfferingsFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(OfferingsFragment instance, TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
