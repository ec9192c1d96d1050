package com.norravia.listing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad

/**
 * One ad of a gallery list in the experiment (written from AdGalleryTileExperiment's call): the grid card over the ad
 * at the list's full width, its heart filled when [allowSaveAdFromGrid], the price note left out when
 * [showQuanoToOverlay]; a tap opens the ad, the heart hands it to [onAdFavorite], the fee row hands the fee to
 * [onQuanoToClicked]. The grid card has no overlay slot, active-fee look or report action, so [quanoToOverlay],
 * [isBtrActive] and [onAdReport] change nothing.
 */
@Composable
fun AdGalleryCardExperiment(
    modifier: Modifier = Modifier,
    ad: Ad,
    allowSaveAdFromGrid: Boolean,
    isFavourite: Boolean,
    onAdClicked: (Ad) -> Unit,
    onAdFavorite: (Ad) -> Unit,
    showQuanoToOverlay: Boolean,
    quanoToOverlay: (@Composable () -> Unit)?,
    btrResult: BtrResult?,
    onQuanoToClicked: (Ad, BtrResult) -> Unit,
    isBtrActive: Boolean,
    onAdReport: (Ad) -> Unit,
) {
    AdGridCard(
        modifier = modifier.fillMaxWidth(), ad = ad, isFavorite = allowSaveAdFromGrid, isCompact = isFavourite,
        onClick = onAdClicked, onFavoriteClick = onAdFavorite, hidePriceDetail = showQuanoToOverlay, btr = btrResult,
        onBtrClick = onQuanoToClicked,
    )
}
