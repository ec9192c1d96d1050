/*
 * Stores the given Tracker in the fragment's tracker field, with no null check.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate;

import com.norravia.common.util.Tracker;

public abstract class AcceptanceRateFragmentInjection {
    public static void injectTracker(AcceptanceRateFragment fragment, Tracker tracker) {
        fragment.tracker = tracker;
    }
}
