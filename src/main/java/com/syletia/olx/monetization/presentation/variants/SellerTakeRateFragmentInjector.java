/*
 * Injection contract that HiltSellerTakeRateFragment casts its generated component to.
 */
package com.syletia.olx.monetization.presentation.variants;

public interface SellerTakeRateFragmentInjector {
  void injectSellerTakeRateFragment(SellerTakeRateFragment fragment);
}
