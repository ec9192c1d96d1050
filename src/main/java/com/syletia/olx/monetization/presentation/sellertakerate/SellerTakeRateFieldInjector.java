package com.syletia.olx.monetization.presentation.sellertakerate;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

/**
 * Names do not match the fields they set: injectPrimaryUtil sets trackingHelper, and
 * injectSecondaryUtil sets trackingHelperParameters.
 */
public abstract class SellerTakeRateFieldInjector {
    public static void injectPrimaryUtil(SellerTakeRateExplanationDialogFragment sellerTakeRateExplanationDialogFragment, DeliveryTracker deliveryTracker) {
        sellerTakeRateExplanationDialogFragment.trackingHelper = deliveryTracker;
    }

    public static void injectSecondaryUtil(SellerTakeRateExplanationDialogFragment sellerTakeRateExplanationDialogFragment, TrackingHelperParameters trackingHelperParameters) {
        sellerTakeRateExplanationDialogFragment.trackingHelperParameters = trackingHelperParameters;
    }
}
