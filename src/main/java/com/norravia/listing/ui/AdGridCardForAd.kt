package com.norravia.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad

/**
 * One ad of a seller's grid (UserAdsList), written from its caller: the tree's grid card over the ad (photo, title,
 * price, city, date), its heart filled while [selected]; a tap opens the ad, the heart hands it to [onFavoriteClick],
 * the fee row hands the ad's [btrResult] to [onBtrClick]. The card has no selection mode or empty look, so
 * [isSelectionModeOn] and [isEmpty] change nothing.
 */
@Composable
fun AdGridCardForAd(
    modifier: Modifier = Modifier,
    item: Ad,
    selected: Boolean,
    isSelectionModeOn: Boolean,
    onItemClick: (Ad) -> Unit,
    onFavoriteClick: (Ad) -> Unit,
    isEmpty: Boolean,
    btrResult: BtrResult?,
    onBtrClick: (Ad, BtrResult?) -> Unit,
) {
    AdGridCard(
        modifier = modifier, ad = item, isFavorite = selected, isCompact = false, onClick = onItemClick,
        onFavoriteClick = onFavoriteClick, btr = btrResult, onBtrClick = { ad, _ -> onBtrClick(ad, btrResult) },
    )
}
