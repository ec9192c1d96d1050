/*
 * Single-method injector that fills an AcceptanceRateFragment's dependencies.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate;

public interface AcceptanceRateFragmentInjector {
    void inject(AcceptanceRateFragment acceptanceRateFragment);
}
