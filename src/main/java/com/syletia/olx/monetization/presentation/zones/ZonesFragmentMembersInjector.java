package com.syletia.olx.monetization.presentation.zones;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ZonesFragmentMembersInjector {
  /**
   * Stores the tracker on the fragment; called by generated injection after attach.
   */
  public static void injectZoneDependencyH(ZonesFragment instance, DeliveryTracker arg0) {
    instance.trackingHelper = arg0;
  }

  public static void injectZoneDependencyI(ZonesFragment instance, TrackingHelperParameters arg0) {
    instance.trackingHelperParameters = arg0;
  }
}
