/*
 * Single-method injector that fills a CourierDetailsFragment's dependencies.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails;

public interface CourierDetailsFragmentInjector {
    void inject(CourierDetailsFragment courierDetailsFragment);
}
