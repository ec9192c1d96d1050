/*
 * Exposes HomeFeedViewModel.openBtrBottomSheet as an (Ad, BtrFee) callback, forwarding the ad and
 * its fee in the same order.
 */
package com.norravia.homefeed.compose

import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

internal class OpenBtrSheetFromObserved(private val receiver: HomeFeedViewModel) : (Ad, BtrFee) -> Unit {
    override fun invoke(ad: Ad, fee: BtrFee) { receiver.openBtrBottomSheet(ad, fee) }
}
