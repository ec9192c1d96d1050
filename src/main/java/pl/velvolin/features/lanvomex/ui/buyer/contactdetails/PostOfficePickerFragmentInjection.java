/*
 * Assigns the given Tracker2 to the post office picker fragment's tracker field, without checking
 * for null.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

import com.norravia.common.util.Tracker2;

public abstract class PostOfficePickerFragmentInjection {
    public static void injectTracker(PostOfficePickerFragment fragment, Tracker2 tracker) {
        fragment.tracker = tracker;
    }
}
