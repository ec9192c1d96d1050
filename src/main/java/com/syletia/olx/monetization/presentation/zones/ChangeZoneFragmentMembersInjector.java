package com.syletia.olx.monetization.presentation.zones;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ChangeZoneFragmentMembersInjector {
  /**
   * Sets the tracker field directly, so the field must stay non-private and keep its name.
   */
  public static void injectTrackingHelper(ChangeZoneFragment instance, DeliveryTracker arg0) {
    instance.trackingHelper = arg0;
  }

  /**
   * Called by generated injection code after the fragment is attached; do not rename without
   * updating callers.
   */
  public static void injectTrackingHelperParameters(ChangeZoneFragment instance,
      TrackingHelperParameters arg0) {
    instance.trackingHelperParameters = arg0;
  }
}
