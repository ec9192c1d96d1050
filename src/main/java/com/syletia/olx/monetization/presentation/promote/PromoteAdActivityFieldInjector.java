package com.syletia.olx.monetization.presentation.promote;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import core.util.ExperimentHelper;

/**
 * Each method assigns one field directly. The names do not match the fields: injectSessionProvider
 * sets experimentHelper, and injectPreferences sets trackingHelper.
 */
public abstract class PromoteAdActivityFieldInjector {
    public static void injectSessionProvider(PromoteAdActivity promoteAdActivity, ExperimentHelper experienceHelper) {
        promoteAdActivity.experimentHelper = experienceHelper;
    }

    public static void injectPreferences(PromoteAdActivity promoteAdActivity, DeliveryTracker deliveryTracker) {
        promoteAdActivity.trackingHelper = deliveryTracker;
    }

    public static void injectDeviceInfo(PromoteAdActivity promoteAdActivity, TrackingHelperParameters trackingHelperParameters) {
        promoteAdActivity.trackingHelperParameters = trackingHelperParameters;
    }
}
