/*
 * Writes the tracker straight into a ConfirmAccountDeleteActivity's field; later calls overwrite
 * earlier ones.
 */
package pl.velvolin.activities;

import com.norravia.common.util.Tracker2;

public abstract class ConfirmAccountDeleteActivityInjector {
    public static void injectTracker(ConfirmAccountDeleteActivity activity, Tracker2 tracker) {
        activity.tracker = tracker;
    }
}
