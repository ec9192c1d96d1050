/*
 * Static setters that place a DeliveryTracker and TrackingHelperParameters straight into an
 * ExtendAdActivity's fields, one setter for each.
 */
package com.syletia.olx.monetization.presentation.extend;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ExtendAdActivityInjections {
    public static void setTrackingHelper(ExtendAdActivity activity, DeliveryTracker trackingHelper) {
        activity.trackingHelper = trackingHelper;
    }

    public static void setTrackingParameters(ExtendAdActivity activity, TrackingHelperParameters trackingParameters) {
        activity.trackingParameters = trackingParameters;
    }
}
