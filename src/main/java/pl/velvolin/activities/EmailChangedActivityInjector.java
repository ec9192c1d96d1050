/*
 * Writes the Tracker2 straight into an EmailChangedActivity's tracker field, with no checks.
 */
package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class EmailChangedActivityInjector {
    public static void injectTracker(EmailChangedActivity activity, Tracker2 tracker) {
        activity.tracker = tracker;
    }
}
