/*
 * Wraps the home feed view model as a callback that forwards each ad and fee pair to
 * openBtrBottomSheet.
 */
package com.norravia.homefeed.compose

import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

class OpenBtrBottomSheet6Action(
    private val viewModel: HomeFeedViewModel
) : (Ad, BtrFee) -> Unit {
    override fun invoke(p1: Ad, p2: BtrFee) {
        viewModel.openBtrBottomSheet(p1, p2)
    }
}
