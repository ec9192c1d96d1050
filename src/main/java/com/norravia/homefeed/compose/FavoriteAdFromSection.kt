/*
 * Binds HomeFeedViewModel.favoriteAd into an (Ad) -> Unit callback that forwards the ad as given.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

internal class FavoriteAdFromSection(private val receiver: HomeFeedViewModel) : (Ad) -> Unit {
    override fun invoke(ad: Ad) { receiver.favoriteAd(ad) }
}
