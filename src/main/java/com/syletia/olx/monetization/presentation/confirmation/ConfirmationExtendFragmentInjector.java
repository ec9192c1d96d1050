/*
 * Injection contract that ConfirmationExtendFragmentBase casts its component to before injecting.
 */
package com.syletia.olx.monetization.presentation.confirmation;

public interface ConfirmationExtendFragmentInjector {
    void inject(ConfirmationExtendFragment delegate);
}
