/*
 * Writes the two tracking dependencies into TopUpActivity's fields, one per method. Values are
 * stored without checks, so a null argument leaves the field null.
 */
package com.syletia.olx.monetization.presentation.topup;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

/**
 * Static setters for trackingHelper and trackingHelperParameters.
 */
public abstract class TopUpActivityFieldInjector {
    public static void injectTrackingHelper(TopUpActivity topUpActivity, DeliveryTracker trackingHelper) {
        topUpActivity.trackingHelper = trackingHelper;
    }

    public static void injectTrackingHelperParameters(TopUpActivity topUpActivity, TrackingHelperParameters trackingHelperParameters) {
        topUpActivity.trackingHelperParameters = trackingHelperParameters;
    }
}
