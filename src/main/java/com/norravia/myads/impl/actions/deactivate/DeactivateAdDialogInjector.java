/*
 * Injection hook the generated component provides for DeactivateAdDialogFragment.
 */
package com.norravia.myads.impl.actions.deactivate;

public interface DeactivateAdDialogInjector {
    void injectDeactivateDialog(DeactivateAdDialogFragment deactivateAdDialogFragment);
}
