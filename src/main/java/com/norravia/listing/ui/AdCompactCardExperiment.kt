package com.norravia.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad

/**
 * One ad as the compact tile's card in the experiment (written from AdCompactTileExperiment's call): the compact
 * card over the ad, its heart filled when [withPayInAdBadge], the price note left out when [isPromoted], the
 * description shown on a secondary ([isInterestRateImplementation]) card. The compact card has no details button and
 * keeps its own background, so [onDetailsClicked] and [backgroundTransparent] change nothing.
 */
@Composable
fun AdCompactCardExperiment(
    modifier: Modifier = Modifier,
    ad: Ad,
    withPayInAdBadge: Boolean,
    onAdClicked: (Ad) -> Unit,
    onFavoriteClicked: (Ad) -> Unit,
    isPromoted: Boolean,
    onDetailsClicked: (Ad) -> Unit,
    onBtrClick: (Ad, BtrFee) -> Unit,
    backgroundTransparent: Boolean,
    isInterestRateImplementation: Boolean,
    btrResult: BtrResult?,
) {
    AdCompactCard(
        modifier = modifier, ad = ad, isFavorite = withPayInAdBadge, onClick = onAdClicked,
        onFavoriteClick = onFavoriteClicked, hidePriceNote = isPromoted, isSecondary = isInterestRateImplementation,
        btrResult = btrResult, onBtrClick = onBtrClick,
    )
}
