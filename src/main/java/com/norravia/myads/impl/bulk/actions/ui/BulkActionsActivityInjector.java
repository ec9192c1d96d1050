/*
 * Injects a BulkActionsActivity; the base activity casts its component to this.
 */
package com.norravia.myads.impl.bulk.actions.ui;

public interface BulkActionsActivityInjector {
    void inject(final BulkActionsActivity activity);
}
