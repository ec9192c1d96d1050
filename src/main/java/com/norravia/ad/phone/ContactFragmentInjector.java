/*
 * Injects dependencies into a ContactDialogFragment; HiltContactDialogFragment casts its generated
 * component to this type to do so.
 */
package com.norravia.ad.phone;

public interface ContactFragmentInjector {
    void injectContactDialogFragment(ContactDialogFragment contactDialogFragment);
}
