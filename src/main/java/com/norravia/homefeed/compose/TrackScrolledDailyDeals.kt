/*
 * Turns DailyDealsViewModel.trackScrolled into a (List<Ad>, Boolean) callback that passes the ads
 * and scrolled flag straight through.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.dailydeals.DailyDealsViewModel

internal class TrackScrolledDailyDeals(private val receiver: DailyDealsViewModel) : (List<Ad>, Boolean) -> Unit {
    override fun invoke(ads: List<Ad>, scrolled: Boolean) { receiver.trackScrolled(ads, scrolled) }
}
