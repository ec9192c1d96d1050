/*
 * Adapts HomeFeedViewModel.openAd as a (String, List<Ad>) callback, leaving loadNextPage at its
 * default value.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

internal class OpenAdFromObserved(private val receiver: HomeFeedViewModel) : (String, List<Ad>) -> Unit {
    override fun invoke(adId: String, ads: List<Ad>) { receiver.openAd(adId, ads) }
}
