/*
 * Static setters that write a ZonesFragment's trackingHelper and trackingHelperParameters fields
 * directly, one field per method, with no checks on the values passed.
 */
package com.syletia.olx.monetization.presentation.zones;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ZonesFragmentMembersInjector {
  public static void injectTrackingHelper(ZonesFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(ZonesFragment instance, TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
