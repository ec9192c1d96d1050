/*
 * Injection hook the generated component provides for RemoveAdDialogFragment.
 */
package com.norravia.myads.impl.actions.remove;

public interface RemoveAdDialogInjector {
    void injectRemoveDialog(RemoveAdDialogFragment removeAdDialogFragment);
}
