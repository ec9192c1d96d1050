/*
 * Adapts ObservedAdsViewModel.trackScrolled into a (List<Ad>, Boolean) callback that forwards the
 * ad list and scrolled flag unchanged.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.observedads.ObservedAdsViewModel

internal class TrackScrolledObserved(private val receiver: ObservedAdsViewModel) : (List<Ad>, Boolean) -> Unit {
    override fun invoke(ads: List<Ad>, scrolled: Boolean) { receiver.trackScrolled(ads, scrolled) }
}
