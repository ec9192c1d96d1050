package pl.velvolin.app.ad.fragment;

public abstract class AdSectionFeatureFlags {

    /**
     * Always returns true, so gated code always takes the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }
}
