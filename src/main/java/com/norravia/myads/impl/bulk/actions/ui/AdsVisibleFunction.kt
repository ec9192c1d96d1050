/*
 * Adapts a no-argument callback to the view model's onAdsVisible, so UI code can pass it as a
 * plain () -> Unit.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

private class AdsVisibleFunction(private val viewModel: BulkAdActionViewModel) : Function0<Unit> {
    override fun invoke() {
        adsVisible()
    }

    private fun adsVisible() {
        viewModel.onAdsVisible()
    }
}
