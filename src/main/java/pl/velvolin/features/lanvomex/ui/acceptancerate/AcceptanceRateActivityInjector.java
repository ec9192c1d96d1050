package pl.velvolin.features.lanvomex.ui.acceptancerate;

/**
 * injectActivity casts the object from generatedComponent() to this type.
 */
public interface AcceptanceRateActivityInjector {
    void inject(AcceptanceRateActivity acceptanceRateActivity);
}
