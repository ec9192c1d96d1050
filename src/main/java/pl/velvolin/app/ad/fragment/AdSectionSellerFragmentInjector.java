/*
 * Callback that injects an AdSectionSellerFragment; AdSellerFragmentHiltBase calls it once on
 * attach.
 */
package pl.velvolin.app.ad.fragment;

public interface AdSectionSellerFragmentInjector {
    void injectSellerFragment(AdSectionSellerFragment adSectionSellerFragment);
}
