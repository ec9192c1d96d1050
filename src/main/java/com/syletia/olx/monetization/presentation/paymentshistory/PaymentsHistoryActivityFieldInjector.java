/*
 * Static setters that place a DeliveryTracker, a Locale and a Date into a
 * PaymentsHistoryActivity's fields. The Date reference is stored as passed, with no copy and no
 * null check, and each call overwrites the previous value.
 */
package com.syletia.olx.monetization.presentation.paymentshistory;

import com.norravia.common.util.DeliveryTracker;

import java.util.Date;
import java.util.Locale;

public abstract class PaymentsHistoryActivityFieldInjector {
  public static void injectTrackingHelper(PaymentsHistoryActivity instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectLocale(PaymentsHistoryActivity instance, Locale locale) {
    instance.locale = locale;
  }

  public static void injectCurrentDate(PaymentsHistoryActivity instance, Date currentDate) {
    instance.currentDate = currentDate;
  }
}
