package com.norravia.myads.impl.bulk.actions.ui.sheet;

/**
 * Injects the fields of a BulkActionsBottomSheetFragment; it is reached through generatedComponent().
 */
public interface BulkActionsBottomSheetInjector {
    void inject(final BulkActionsBottomSheetFragment fragment);
}
