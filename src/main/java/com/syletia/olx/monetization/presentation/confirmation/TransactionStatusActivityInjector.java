/*
 * Injection contract that TransactionStatusActivityBase casts its component to before injecting.
 */
package com.syletia.olx.monetization.presentation.confirmation;

public interface TransactionStatusActivityInjector {
    void inject(TransactionStatusActivity delegate);
}
