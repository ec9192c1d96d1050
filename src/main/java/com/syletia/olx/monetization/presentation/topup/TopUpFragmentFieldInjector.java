/*
 * Static setters that store an Optional source and two tracking dependencies on TopUpFragment, one
 * field each. The Optional is raw and stored unchecked, so its element type is whatever the caller
 * supplied.
 */
package com.syletia.olx.monetization.presentation.topup;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import java.util.Optional;

public abstract class TopUpFragmentFieldInjector {
    public static void injectOptionalSource(TopUpFragment topUpFragment, Optional optional) {
        topUpFragment.optionalSource = optional;
    }

    public static void injectTrackingHelper(TopUpFragment topUpFragment, DeliveryTracker trackingHelper) {
        topUpFragment.trackingHelper = trackingHelper;
    }

    public static void injectTrackingHelperParameters(TopUpFragment topUpFragment, TrackingHelperParameters trackingHelperParameters) {
        topUpFragment.trackingHelperParameters = trackingHelperParameters;
    }
}
