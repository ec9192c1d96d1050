/*
 * Injection entry point; DeleteAccountFragmentBase casts its generated component to this type.
 */
package com.norravia.useraccounts.profile.delete;

public interface DeleteAccountInjector {
    void injectFragment(DeleteAccountDialogFragment deleteAccountDialogFragment);
}
