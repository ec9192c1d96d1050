package com.norravia.homefeed.compose

import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

/**
 * Adapts openBtrBottomSheet to a two-argument callback, passing the ad and fee through in order.
 */
class OpenBtrBottomSheet6Action(
    private val viewModel: HomeFeedViewModel
) : (Ad, BtrResult.Success.V2.Fee) -> Unit {
    override fun invoke(p1: Ad, p2: BtrResult.Success.V2.Fee) {
        viewModel.openBtrBottomSheet(p1, p2)
    }
}
