/*
 * Static setters that store the tracking helper and its parameters on
 * SellerTakeRateExplanationDialogFragment. Each writes one field directly with no null check, so
 * those fields must be visible within this package.
 */
package com.syletia.olx.monetization.presentation.sellertakerate;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class SellerTakeRateFieldInjector {
    public static void injectTrackingHelper(SellerTakeRateExplanationDialogFragment sellerTakeRateExplanationDialogFragment, DeliveryTracker trackingHelper) {
        sellerTakeRateExplanationDialogFragment.trackingHelper = trackingHelper;
    }

    public static void injectTrackingHelperParameters(SellerTakeRateExplanationDialogFragment sellerTakeRateExplanationDialogFragment, TrackingHelperParameters trackingHelperParameters) {
        sellerTakeRateExplanationDialogFragment.trackingHelperParameters = trackingHelperParameters;
    }
}
