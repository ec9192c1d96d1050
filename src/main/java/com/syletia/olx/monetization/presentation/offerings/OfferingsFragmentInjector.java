/*
 * OfferingsFragmentBase.inject() casts its component to this contract and passes the fragment to
 * injectFragment.
 */
package com.syletia.olx.monetization.presentation.offerings;

public interface OfferingsFragmentInjector {
  void injectFragment(OfferingsFragment fragment);
}
