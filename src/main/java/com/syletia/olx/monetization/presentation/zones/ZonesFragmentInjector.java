/*
 * Entry point the fragment component provides; ZonesFragmentBase casts generatedComponent() to
 * this type to inject itself.
 */
package com.syletia.olx.monetization.presentation.zones;

public interface ZonesFragmentInjector {
  void injectZonesFragment(ZonesFragment zonesFragment);
}
