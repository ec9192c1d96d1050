/*
 * Static setter that stores a Tracker2 in an AdPreviewActivity's tracker field, overwriting any
 * earlier value.
 */
package pl.velvolin.activities.postad;

import com.norravia.common.util.Tracker2;

public abstract class AdPreviewActivityFieldInjector {
    public static void setActivityEventTracker(AdPreviewActivity adPreviewActivity, Tracker2 tracker) {
        adPreviewActivity.tracker = tracker;
    }
}
