/*
 * Adapts an Int callback to the view model's onSelectAdClicked and passes the given ad id through
 * unchanged, so it can be used as (Int) -> Unit.
 */
package com.norravia.myads.impl.bulk.actions.ui

import com.norravia.myads.impl.bulk.actions.ads.BulkAdActionViewModel

private class SelectAdFunction(private val viewModel: BulkAdActionViewModel) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        selectAd(p1)
    }

    private fun selectAd(id: Int) {
        viewModel.onSelectAdClicked(id)
    }
}
