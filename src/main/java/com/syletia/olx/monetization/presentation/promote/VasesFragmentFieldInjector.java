/*
 * Static setters that write VasesFragment's dependency fields, one field per method, including the
 * Locale. Nothing is checked, so a null argument is stored as is. The fields are assigned
 * directly, so they must stay visible within this package.
 */
package com.syletia.olx.monetization.presentation.promote;

import java.util.Locale;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import core.util.ExperimentHelper;

/**
 * Static setters that each assign one VasesFragment field.
 */
public abstract class VasesFragmentFieldInjector {
    public static void injectExperimentHelper(VasesFragment vasesFragment, ExperimentHelper experimentHelper) {
        vasesFragment.experimentHelper = experimentHelper;
    }

    public static void injectLocale(VasesFragment vasesFragment, Locale locale) {
        vasesFragment.locale = locale;
    }

    public static void injectTrackingHelper(VasesFragment vasesFragment, DeliveryTracker trackingHelper) {
        vasesFragment.trackingHelper = trackingHelper;
    }

    public static void injectTrackingHelperParameters(VasesFragment vasesFragment, TrackingHelperParameters trackingHelperParameters) {
        vasesFragment.trackingHelperParameters = trackingHelperParameters;
    }
}
