package com.syletia.olx.monetization.presentation.topup;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

/**
 * Static setters: injectPreferences sets trackingHelper, and injectDeviceInfo sets
 * trackingHelperParameters.
 */
public abstract class TopUpActivityFieldInjector {
    public static void injectPreferences(TopUpActivity topUpActivity, DeliveryTracker deliveryTracker) {
        topUpActivity.trackingHelper = deliveryTracker;
    }

    public static void injectDeviceInfo(TopUpActivity topUpActivity, TrackingHelperParameters trackingHelperParameters) {
        topUpActivity.trackingHelperParameters = trackingHelperParameters;
    }
}
