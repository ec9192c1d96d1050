/*
 * Contract the component implements so TopUpFragmentBase can inject TopUpFragment.
 */
package com.syletia.olx.monetization.presentation.topup;

public interface TopUpFragmentInjector {
    void injectTopUpFragment(TopUpFragment topUpFragment);
}
