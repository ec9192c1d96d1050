/*
 * Wraps HomeFeedViewModel.openAd as a (String, List<Ad>) callback; loadNextPage keeps its default
 * value.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

internal class OpenAdFromRecent(private val receiver: HomeFeedViewModel) : (String, List<Ad>) -> Unit {
    override fun invoke(adId: String, ads: List<Ad>) { receiver.openAd(adId, ads) }
}
