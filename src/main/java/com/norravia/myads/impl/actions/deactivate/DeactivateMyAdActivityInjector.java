/*
 * Injection hook the generated component provides for DeactivateMyAdActivity.
 */
package com.norravia.myads.impl.actions.deactivate;

public interface DeactivateMyAdActivityInjector {
    void injectDeactivateActivity(DeactivateMyAdActivity deactivateMyAdActivity);
}
