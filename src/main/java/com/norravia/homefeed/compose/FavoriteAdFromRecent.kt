/*
 * Exposes HomeFeedViewModel.favoriteAd as an (Ad) -> Unit callback, handing each ad straight
 * through.
 */
package com.norravia.homefeed.compose

import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel

internal class FavoriteAdFromRecent(private val receiver: HomeFeedViewModel) : (Ad) -> Unit {
    override fun invoke(ad: Ad) { receiver.favoriteAd(ad) }
}
