/*
 * Declares the hook that fills a Dac7OpenFormActivity's dependencies; the base activity invokes it
 * once.
 */
package com.norravia.useraccounts.dac7;

public interface Dac7ActivityInjector {
    void inject(Dac7OpenFormActivity activity);
}
