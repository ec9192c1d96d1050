/*
 * Injection contract that ExtendFragmentBase casts its component to before injecting.
 */
package com.syletia.olx.monetization.presentation.extend;

public interface ExtendFragmentInjector {
    void inject(ExtendFragment delegate);
}
