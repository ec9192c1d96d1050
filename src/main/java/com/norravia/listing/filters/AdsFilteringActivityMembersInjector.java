/*
 * Static setters that write an ExperimentHelper and a Tracker2 straight into an
 * AdsFilteringActivity's fields; each call replaces any earlier value.
 */
package com.norravia.listing.filters;

import com.norravia.common.util.Tracker2;

import core.util.ExperimentHelper;

public abstract class AdsFilteringActivityMembersInjector {
    public static void injectHelper(AdsFilteringActivity activity, ExperimentHelper helper) {
        activity.helper = helper;
    }

    public static void injectTracker(AdsFilteringActivity activity, Tracker2 tracker) {
        activity.tracker = tracker;
    }
}
