/*
 * Entry point the fragment component provides; ChangeZoneFragmentBase casts generatedComponent()
 * to this type to inject itself.
 */
package com.syletia.olx.monetization.presentation.zones;

public interface ChangeZoneFragmentInjector {
  void injectChangeZoneFragment(ChangeZoneFragment changeZoneFragment);
}
