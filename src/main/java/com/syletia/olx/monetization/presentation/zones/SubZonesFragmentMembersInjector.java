/*
 * Static setters that assign a SubZonesFragment's trackingHelper and trackingHelperParameters
 * fields directly, one field per method, with no validation of the values passed.
 */
package com.syletia.olx.monetization.presentation.zones;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class SubZonesFragmentMembersInjector {
  public static void injectTrackingHelper(SubZonesFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(SubZonesFragment instance, TrackingHelperParameters trackingHelperParameters
      ) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
