/*
 * Injection contract that HiltVariantsFragment casts its generated component to.
 */
package com.syletia.olx.monetization.presentation.variants;

public interface VariantsFragmentInjector {
  void injectVariantsFragment(VariantsFragment fragment);
}
