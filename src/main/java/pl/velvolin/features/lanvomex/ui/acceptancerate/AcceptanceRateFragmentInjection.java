package pl.velvolin.features.lanvomex.ui.acceptancerate;

import com.norravia.common.util.Tracker;

public abstract class AcceptanceRateFragmentInjection {
    /**
     * Writes fragment.tracker directly, so that field must stay visible to this package.
     */
    public static void injectField(AcceptanceRateFragment fragment, Tracker tracker2) {
        fragment.tracker = tracker2;
    }
}
