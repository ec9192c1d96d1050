/*
 * Static setters that write the tracking dependencies straight into a ChangeZoneFragment's
 * trackingHelper and trackingHelperParameters fields, one field per method, with no checks on the
 * values passed.
 */
package com.syletia.olx.monetization.presentation.zones;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ChangeZoneFragmentMembersInjector {
  public static void injectTrackingHelper(ChangeZoneFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(ChangeZoneFragment instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
