/*
 * HiltApplyValidationDialogFragment.inject casts its component to this interface, so that
 * component must implement it.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup;

public interface ApplyValidationDialogInjector {
    
    void inject(com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogFragment fragment);
}
