/*
 * Entry point the fragment component provides; SubZonesFragmentBase casts generatedComponent() to
 * this type to inject itself.
 */
package com.syletia.olx.monetization.presentation.zones;

public interface SubZonesFragmentInjector {
  void injectSubZonesFragment(SubZonesFragment subZonesFragment);
}
