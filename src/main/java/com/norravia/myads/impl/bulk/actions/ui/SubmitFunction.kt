/*
 * Adapts a Boolean callback to the view model's onSubmit and passes the flag through as undo, so
 * it can be used wherever (Boolean) -> Unit is expected.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

private class SubmitFunction(private val viewModel: BulkAdActionViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        submit(p1)
    }

    private fun submit(undo: Boolean) {
        viewModel.onSubmit(undo)
    }
}
