package com.norravia.listing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad

/**
 * One ad of a gallery list (written from AdGalleryTile's call): the grid card over the ad at the list's full width,
 * its heart filled when [showDetails]; a tap opens the ad, the heart hands it to [onAdLongClick], the fee row hands
 * the fee to [onBtrClick]. The card has no secondary action of its own, so [onSecondaryAction] changes nothing.
 */
@Composable
fun AdGalleryCard(
    modifier: Modifier = Modifier,
    ad: Ad,
    showDetails: Boolean,
    isTracked: Boolean,
    onAdClick: (Ad) -> Unit,
    onAdLongClick: (Ad) -> Unit,
    isHighlighted: Boolean,
    onSecondaryAction: ((Ad, String) -> Unit)?,
    btrResult: BtrResult?,
    onBtrClick: (Ad, BtrResult) -> Unit,
) {
    AdGridCard(
        modifier = modifier.fillMaxWidth(), ad = ad, isFavorite = showDetails, isCompact = isTracked, onClick = onAdClick,
        onFavoriteClick = onAdLongClick, hidePriceDetail = isHighlighted, btr = btrResult, onBtrClick = onBtrClick,
    )
}
