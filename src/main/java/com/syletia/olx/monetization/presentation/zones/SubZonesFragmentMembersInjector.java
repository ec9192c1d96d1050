package com.syletia.olx.monetization.presentation.zones;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class SubZonesFragmentMembersInjector {
  /**
   * Writes the field directly; the field must remain accessible from this package.
   */
  public static void injectTrackingHelper(SubZonesFragment instance, DeliveryTracker arg0) {
    instance.trackingHelper = arg0;
  }

  public static void injectTrackingHelperParameters(SubZonesFragment instance, TrackingHelperParameters arg0
      ) {
    instance.trackingHelperParameters = arg0;
  }
}
