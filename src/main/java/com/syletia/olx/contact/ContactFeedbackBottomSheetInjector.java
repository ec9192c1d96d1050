package com.syletia.olx.contact;

/**
 * Implemented by the object that ContactFeedbackBottomSheetBase.generatedComponent() returns, which casts it to
 * this type.
 */
public interface ContactFeedbackBottomSheetInjector {
  void inject(PhoneLimitExplanationDialogFragment phoneLimitExplanationDialogFragment);
}
