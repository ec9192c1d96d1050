/*
 * Static setters that assign a tracker and its parameters straight into an ActivateActivity's
 * fields; each overwrites the field with whatever is passed, null included, without checks.
 */
package com.syletia.olx.monetization.presentation.activate;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ActivateActivityMembersInjector {
  public static void injectTrackingHelper(ActivateActivity instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(ActivateActivity instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
