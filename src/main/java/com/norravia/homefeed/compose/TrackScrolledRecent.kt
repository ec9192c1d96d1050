/*
 * Wraps RecentAdsViewModel.trackScrolled as a (List<Ad>, Boolean) callback that hands over the ad
 * list and the scrolled flag.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.recentads.RecentAdsViewModel

internal class TrackScrolledRecent(private val receiver: RecentAdsViewModel) : (List<Ad>, Boolean) -> Unit {
    override fun invoke(ads: List<Ad>, scrolled: Boolean) { receiver.trackScrolled(ads, scrolled) }
}
