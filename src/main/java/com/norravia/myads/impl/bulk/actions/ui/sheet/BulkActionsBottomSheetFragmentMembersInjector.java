/*
 * Stores the given Tracker2 directly into the fragment's tracker field, without a null check.
 */
package com.norravia.myads.impl.bulk.actions.ui.sheet;

import com.norravia.common.util.Tracker2;

public abstract class BulkActionsBottomSheetFragmentMembersInjector
{
    public static void injectTracker(final BulkActionsBottomSheetFragment bulkActionsBottomSheetFragment, final Tracker2 tracker) {
        bulkActionsBottomSheetFragment.tracker = tracker;
    }
}
