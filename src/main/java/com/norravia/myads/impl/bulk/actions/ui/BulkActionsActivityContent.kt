/*
 * Composes the activity's BulkActions screen when invoke is called; because both methods are
 * @Composable, invoke can only run inside a composition.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.runtime.Composable

private class BulkActionsActivityContent(private val activity: BulkActionsActivity) {
    @Composable
    fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        activity.BulkActions()
    }
}
