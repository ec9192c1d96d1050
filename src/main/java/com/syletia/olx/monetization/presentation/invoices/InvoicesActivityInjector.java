package com.syletia.olx.monetization.presentation.invoices;

/**
 * Implemented by the activity component; InvoicesActivityBase.inject() casts the component to it.
 */
public interface InvoicesActivityInjector {
    void inject(InvoicesActivity activity);
}
