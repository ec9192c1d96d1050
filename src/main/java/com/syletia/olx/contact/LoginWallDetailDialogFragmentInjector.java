package com.syletia.olx.contact;

public interface LoginWallDetailDialogFragmentInjector {
    /**
     * BaseDialogFragment casts its generated component to this type in order to inject itself.
     */
    void injectLoginWallDetailDialogFragment(LoginWallDetailDialogFragment loginWallDetailDialogFragment);
}
