/*
 * Wraps HomeFeedViewModel.favoriteAd as an (Ad) -> Unit callback that forwards every ad directly.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

internal class FavoriteAdFromObserved(private val receiver: HomeFeedViewModel) : (Ad) -> Unit {
    override fun invoke(ad: Ad) { receiver.favoriteAd(ad) }
}
