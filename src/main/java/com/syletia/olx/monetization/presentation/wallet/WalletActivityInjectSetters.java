/*
 * Static setters that assign a Locale or a DeliveryTracker to a WalletActivity field, one field
 * per call, without checks.
 */
package com.syletia.olx.monetization.presentation.wallet;

import com.norravia.common.util.DeliveryTracker;

import java.util.Locale;

public abstract class WalletActivityInjectSetters {
  public static void setLocale(WalletActivity instance, Locale locale) {
    instance.locale = locale;
  }

  public static void setAnalytics(WalletActivity instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }
}
