/*
 * PayFragmentBase.inject() casts its component to this contract to inject the fragment.
 */
package com.syletia.olx.monetization.presentation.pricings;

public interface PayFragmentInjector {
  void injectFragment(PayFragment fragment);
}
