/*
 * Writes the supplied tracker into the dropdown fragment's tracker field, nothing else.
 */
package pl.velvolin.features.lanvomex.ui.card;

import com.norravia.common.util.Tracker2;

public abstract class CardDropdownFragmentMembersInjector {

    public static void injectTracker(CardDropdownFragment instance, Tracker2 tracker) {
        instance.tracker = tracker;
    }
}
