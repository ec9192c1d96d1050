/*
 * Static setters that each write one value straight into a SingleVariantFragment field, a
 * DeliveryTracker or TrackingHelperParameters, without checks.
 */
package com.syletia.olx.monetization.presentation.variants;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class SingleVariantInjectSetters {
  public static void setAnalytics(SingleVariantFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  /**
   * Despite its name, this setter fills trackingHelperParameters, and no locale value is involved.
   */
  public static void setLocaleHolder(SingleVariantFragment instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
