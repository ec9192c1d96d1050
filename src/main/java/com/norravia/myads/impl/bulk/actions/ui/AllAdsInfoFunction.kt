/*
 * Turns a no-argument callback into a call to the view model's onAllAdsInfoClicked, so the click
 * handler can be passed around as () -> Unit.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

private class AllAdsInfoFunction(private val viewModel: BulkAdActionViewModel) : Function0<Unit> {
    override fun invoke() {
        onAllAdsInfoClicked()
    }

    private fun onAllAdsInfoClicked() {
        viewModel.onAllAdsInfoClicked()
    }
}
