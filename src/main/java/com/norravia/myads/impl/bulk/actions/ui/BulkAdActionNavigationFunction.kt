/*
 * Adapts a one-argument callback so that each BulkAdAction passed in goes to the activity's
 * handleBulkAdActionNavigation, which makes it usable as (BulkAdAction) -> Unit.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction

private class BulkAdActionNavigationFunction(private val activity: BulkActionsActivity) :
    Function1<BulkAdAction, Unit> {
    override fun invoke(p0: BulkAdAction) {
        handle(p0)
    }

    private fun handle(value: BulkAdAction) {
        activity.handleBulkAdActionNavigation(value)
    }
}
