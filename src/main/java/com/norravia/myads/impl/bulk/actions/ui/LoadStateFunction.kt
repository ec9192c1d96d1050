/*
 * Adapts a no-argument callback to the view model's loadState, so a load can be started from code
 * that expects () -> Unit.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

private class LoadStateFunction(private val viewModel: BulkAdActionViewModel) : Function0<Unit> {
    override fun invoke() {
        loadState()
    }

    private fun loadState() {
        viewModel.loadState()
    }
}
