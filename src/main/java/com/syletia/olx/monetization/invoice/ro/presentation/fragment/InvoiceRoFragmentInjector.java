package com.syletia.olx.monetization.invoice.ro.presentation.fragment;

/**
 * Implemented by the object that InvoiceRoFragmentBase.generatedComponent() returns, which casts it to this type.
 */
public interface InvoiceRoFragmentInjector {
  void inject(InvoiceFragment invoiceRoFragment);
}
