/*
 * Stores the given Tracker2 in the city picker fragment's tracker field, without a null check.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

import com.norravia.common.util.Tracker2;

public abstract class CityPickerFragmentInjection {
    public static void injectTracker(CityPickerFragment fragment, Tracker2 tracker) {
        fragment.tracker = tracker;
    }
}
