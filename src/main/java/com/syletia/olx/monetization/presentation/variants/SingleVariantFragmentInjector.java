/*
 * Injection contract that HiltSingleVariantFragment casts its generated component to.
 */
package com.syletia.olx.monetization.presentation.variants;

public interface SingleVariantFragmentInjector {
  void injectSingleVariantFragment(SingleVariantFragment fragment);
}
