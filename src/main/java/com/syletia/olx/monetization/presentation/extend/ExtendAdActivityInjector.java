/*
 * Injection contract that ExtendAdActivityBase casts its component to before injecting.
 */
package com.syletia.olx.monetization.presentation.extend;

public interface ExtendAdActivityInjector {
    void inject(ExtendAdActivity delegate);
}
