/*
 * Contract the component implements so VasesFragmentBase can inject VasesFragment.
 */
package com.syletia.olx.monetization.presentation.promote;

public interface VasesFragmentInjector {
    void injectVasesFragment(VasesFragment vasesFragment);
}
