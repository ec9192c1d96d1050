/*
 * Static setters that place ExperimentHelper and the two tracking dependencies into
 * PromoteAdActivity, one field per method. They write the fields directly, so those fields must
 * stay visible within this package, and each argument is stored unchecked, null included.
 */
package com.syletia.olx.monetization.presentation.promote;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import core.util.ExperimentHelper;

/**
 * Each method assigns one field directly.
 */
public abstract class PromoteAdActivityFieldInjector {
    public static void injectExperimentHelper(PromoteAdActivity promoteAdActivity, ExperimentHelper experimentHelper) {
        promoteAdActivity.experimentHelper = experimentHelper;
    }

    public static void injectTrackingHelper(PromoteAdActivity promoteAdActivity, DeliveryTracker trackingHelper) {
        promoteAdActivity.trackingHelper = trackingHelper;
    }

    public static void injectTrackingHelperParameters(PromoteAdActivity promoteAdActivity, TrackingHelperParameters trackingHelperParameters) {
        promoteAdActivity.trackingHelperParameters = trackingHelperParameters;
    }
}
