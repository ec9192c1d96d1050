/*
 * Assigns a Tracker2 straight to a PhotoChooserFragment's tracker field, replacing any earlier
 * value.
 */
package app.hilt;

import com.norravia.common.util.Tracker2;

public abstract class FragmentFieldInjector {

    public static void injectTracker(PhotoChooserFragment fragment, Tracker2 tracker) {
        fragment.tracker = tracker;
    }
}
