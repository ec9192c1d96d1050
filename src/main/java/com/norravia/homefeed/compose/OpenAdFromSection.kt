package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

// Bound view model references handed to the home feed carousels as callbacks.
internal class OpenAdFromSection(private val receiver: HomeFeedViewModel) : (String, List<Ad>) -> Unit {
    /**
     * Forwards the id and the whole list unchanged, so the opened ad can be placed among its
     * carousel siblings.
     */
    override fun invoke(adId: String, ads: List<Ad>) { receiver.openAd(adId, ads) }
}
