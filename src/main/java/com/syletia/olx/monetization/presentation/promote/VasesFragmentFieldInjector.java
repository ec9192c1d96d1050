package com.syletia.olx.monetization.presentation.promote;

import java.util.Locale;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.TrackingHelperParameters;

import core.util.ExperimentHelper;

/**
 * Static setters that each assign one VasesFragment field. injectSessionProvider sets
 * experimentHelper, injectPreferences sets trackingHelper, and injectDeviceInfo sets
 * trackingHelperParameters.
 */
public abstract class VasesFragmentFieldInjector {
    public static void injectSessionProvider(VasesFragment vasesFragment, ExperimentHelper experienceHelper) {
        vasesFragment.experimentHelper = experienceHelper;
    }

    public static void injectLocale(VasesFragment vasesFragment, Locale locale) {
        vasesFragment.locale = locale;
    }

    public static void injectPreferences(VasesFragment vasesFragment, DeliveryTracker deliveryTracker) {
        vasesFragment.trackingHelper = deliveryTracker;
    }

    public static void injectDeviceInfo(VasesFragment vasesFragment, TrackingHelperParameters trackingHelperParameters) {
        vasesFragment.trackingHelperParameters = trackingHelperParameters;
    }
}
