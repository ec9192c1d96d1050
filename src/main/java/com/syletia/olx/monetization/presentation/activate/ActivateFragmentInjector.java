package com.syletia.olx.monetization.presentation.activate;

/**
 * Implemented by the object generatedComponent() returns for the fragment, used in injectOnAttach.
 */
public interface ActivateFragmentInjector {
  void injectFragment(ActivateFragment activateFragment);
}
