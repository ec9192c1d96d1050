package com.syletia.olx.monetization.presentation.activate;

/**
 * Implemented by the object generatedComponent() returns, so BaseActivateActivity can cast to it and inject itself.
 */
public interface ActivateActivityInjector {
  void injectActivity(ActivateActivity activity);
}
