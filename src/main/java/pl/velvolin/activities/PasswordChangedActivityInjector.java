/*
 * Writes the Tracker2 straight into a PasswordChangedActivity's tracker field, with no checks.
 */
package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class PasswordChangedActivityInjector {
    public static void injectTracker(PasswordChangedActivity activity, Tracker2 tracker) {
        activity.tracker = tracker;
    }
}
