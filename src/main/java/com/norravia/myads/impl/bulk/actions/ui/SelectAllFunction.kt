/*
 * Adapts a no-argument callback to the view model's onSelectAllClicked, so a select-all click
 * handler can be passed as () -> Unit.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

private class SelectAllFunction(private val viewModel: BulkAdActionViewModel) : Function0<Unit> {
    override fun invoke() {
        selectAllClicked()
    }

    private fun selectAllClicked() {
        viewModel.onSelectAllClicked()
    }
}
