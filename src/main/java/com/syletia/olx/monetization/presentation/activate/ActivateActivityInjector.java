package com.syletia.olx.monetization.presentation.activate;

/**
 * Implemented by the object C() returns, so BaseActivateActivity can cast to it and inject itself.
 */
public interface ActivateActivityInjector {
  void injectActivity(ActivateActivity activity);
}
