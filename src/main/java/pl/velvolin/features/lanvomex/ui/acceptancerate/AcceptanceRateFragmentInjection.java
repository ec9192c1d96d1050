package pl.velvolin.features.lanvomex.ui.acceptancerate;

import com.norravia.common.util.Tracker2;

public abstract class AcceptanceRateFragmentInjection {
    /**
     * Writes fragment.tracker directly, so that field must stay visible to this package.
     */
    public static void injectField(AcceptanceRateFragment fragment, Tracker2 tracker2) {
        fragment.tracker = tracker2;
    }
}
