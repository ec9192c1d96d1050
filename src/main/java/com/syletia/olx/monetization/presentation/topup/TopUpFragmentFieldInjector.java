package com.syletia.olx.monetization.presentation.topup;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import java.util.Optional;

public abstract class TopUpFragmentFieldInjector {
    /**
     * Stores the Optional exactly as given, so an empty Optional stays empty.
     */
    public static void injectOptionalSource(TopUpFragment topUpFragment, Optional optional) {
        topUpFragment.optionalSource = optional;
    }

    /**
     * injectPreferences sets trackingHelper, and injectDeviceInfo sets trackingHelperParameters.
     */
    public static void injectPreferences(TopUpFragment topUpFragment, DeliveryTracker deliveryTracker) {
        topUpFragment.trackingHelper = deliveryTracker;
    }

    public static void injectDeviceInfo(TopUpFragment topUpFragment, TrackingHelperParameters trackingHelperParameters) {
        topUpFragment.trackingHelperParameters = trackingHelperParameters;
    }
}
