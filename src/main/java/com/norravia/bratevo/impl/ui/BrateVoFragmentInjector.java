/*
 * BrateVoBaseFragment.inject() casts its generated component to this interface.
 */
package com.norravia.bratevo.impl.ui;

public interface BrateVoFragmentInjector {
    void injectBrateVoFragment(BrateVoFragment fragment);
}
