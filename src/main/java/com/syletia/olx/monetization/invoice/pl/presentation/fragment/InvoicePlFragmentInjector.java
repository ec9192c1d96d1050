package com.syletia.olx.monetization.invoice.pl.presentation.fragment;

/**
 * Implemented by the object that InvoicePlFragmentBase.generatedComponent() returns, which casts it to this type.
 */
public interface InvoicePlFragmentInjector {
  void inject(InvoiceFragment invoicePlFragment);
}
