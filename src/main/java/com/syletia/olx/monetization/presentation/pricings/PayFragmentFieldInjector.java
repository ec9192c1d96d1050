/*
 * Static setters that assign four dependencies to a PayFragment's fields: a DeliveryTracker,
 * TrackingHelperParameters, an ExperimentHelper and a Fragment instance for invoiceFragment. Each
 * is a plain field assignment with no null check, so calling a setter again replaces the earlier
 * value.
 */
package com.syletia.olx.monetization.presentation.pricings;

import androidx.fragment.app.Fragment;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import core.util.ExperimentHelper;

public abstract class PayFragmentFieldInjector {
  public static void injectTrackingHelper(PayFragment instance, DeliveryTracker trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectTrackingHelperParameters(PayFragment instance, TrackingHelperParameters trackingHelperParameters) {
    instance.trackingHelperParameters = trackingHelperParameters;
  }

  public static void injectExperimentHelper(PayFragment instance, ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectInvoiceFragment(PayFragment instance, Fragment invoiceFragment) {
    // Only the reference is stored; attaching or showing this fragment is not done here.
    instance.invoiceFragment = invoiceFragment;
  }
}
