package com.syletia.olx.contact;

/**
 * Implemented by the object that ContactFormFragmentBase.generatedComponent() returns, which casts it to this type.
 */
public interface ContactFormFragmentInjector {
  void inject(ContactFormFragment contactFormFragment);
}
