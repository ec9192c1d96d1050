package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

import com.norravia.common.util.Tracker2;

public abstract class CourierDetailsFragmentInjection {
    /**
     * Writes fragment.tracker directly, so that field must stay visible to this package.
     */
    public static void injectField(CourierDetailsFragment fragment, Tracker2 tracker2) {
        fragment.tracker = tracker2;
    }
}
