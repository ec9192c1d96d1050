/*
 * Static setters that assign a Locale, a DeliveryTracker and TrackingHelperParameters to
 * VariantsFragment fields. Each call touches exactly one field and checks nothing.
 */
package com.syletia.olx.monetization.presentation.variants;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import java.util.Locale;

public abstract class VariantsFragmentInjectSetters {
  public static void setLocale(VariantsFragment instance, Locale locale) {
    instance.locale = locale;
  }

  public static void setAnalytics(VariantsFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  /**
   * Writes trackingHelperParameters, which is a different field from the locale field that
   * setLocale assigns.
   */
  public static void setLocaleHolder(VariantsFragment instance,
      TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }
}
