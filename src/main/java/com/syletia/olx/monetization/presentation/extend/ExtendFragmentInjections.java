/*
 * Static setters that write a CategoriesProvider, a DeliveryTracker and TrackingHelperParameters
 * directly into an ExtendFragment's fields. The setTrackingParameters value lands in the
 * fragment's trackingHelperParameters field.
 */
package com.syletia.olx.monetization.presentation.extend;

import categories.CategoriesProvider;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

public abstract class ExtendFragmentInjections {
    public static void setCategoriesProvider(ExtendFragment fragment, CategoriesProvider categoriesProvider) {
        fragment.categoriesProvider = categoriesProvider;
    }

    public static void setTrackingHelper(ExtendFragment fragment, DeliveryTracker trackingHelper) {
        fragment.trackingHelper = trackingHelper;
    }

    public static void setTrackingParameters(ExtendFragment fragment, TrackingHelperParameters trackingParameters) {
        fragment.trackingHelperParameters = trackingParameters;
    }
}
