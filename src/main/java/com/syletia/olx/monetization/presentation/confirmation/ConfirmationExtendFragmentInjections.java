/*
 * Static setters that store a DeliveryTracker and TrackingHelperParameters directly into a
 * ConfirmationExtendFragment's fields, with no checks on the values passed.
 */
package com.syletia.olx.monetization.presentation.confirmation;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ConfirmationExtendFragmentInjections {
    public static void setTrackingHelper(ConfirmationExtendFragment fragment, DeliveryTracker trackingHelper) {
        fragment.trackingHelper = trackingHelper;
    }

    public static void setTrackingParameters(ConfirmationExtendFragment fragment, TrackingHelperParameters trackingParameters) {
        fragment.trackingHelperParameters = trackingParameters;
    }
}
