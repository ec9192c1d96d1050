package com.syletia.olx.monetization.presentation.topup;

/**
 * Implemented by the object from generatedComponent(); TopUpActivityHiltBase casts to it to inject
 * the activity.
 */
public interface TopUpActivityComponent {
  void injectTopUpActivity(TopUpActivity activity);
}
