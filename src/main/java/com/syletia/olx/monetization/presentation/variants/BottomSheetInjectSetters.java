/*
 * Static setters that each store one value into a field of a VariantsBottomSheetFragment, with no
 * checks on the value.
 */
package com.syletia.olx.monetization.presentation.variants;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class BottomSheetInjectSetters {
  public static void setAnalytics(VariantsBottomSheetFragment instance, DeliveryTracker analytics) {
    instance.trackingHelper = analytics;
  }

  /**
   * Despite its name, this setter writes the trackingHelperParameters field.
   */
  public static void setLocaleHolder(VariantsBottomSheetFragment instance,
      TrackingHelperParameters localeHolder) {
    instance.trackingHelperParameters = localeHolder;
  }
}
