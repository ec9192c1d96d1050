package com.norravia.homefeed.compose

import listing.tiles.AdGridTile
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad

/**
 * Callers must always pass showDetails, isExpanded, takeRateData, country and onBtrClick; the
 * other parameters have defaults.
 */
@Composable
fun HomeFeedAdItem(
    modifier: Modifier = Modifier,
    ad: Ad,
    showTakeRate: Boolean = false,
    showDetails: Boolean,
    isExpanded: Boolean,
    onAdClick: () -> Unit = {},
    onAdSecondaryClick: () -> Unit = {},
    onBtrTouchPoint: (String) -> Unit = {},
    takeRateData: BtrResult?,
    country: Country,
    onBtrClick: (Ad, String) -> Unit,
) {
    // Adapts the ad to AdGridTile, passing only the touch-point string to onBtrTouchPoint and
    // dropping the other argument; onBtrClick gets no touch-point text from the card.
    AdGridTile(
        modifier = modifier,
        ad = ad,
        showPayInAdBadge = isExpanded,
        isInterestRateImplementation = !showDetails,
        isPromoted = false,
        btrResult = takeRateData,
        country = country,
        onAdClick = { onAdClick() },
        onAdActionClick = { onAdSecondaryClick() },
        onAdVerticalChipClicked = { _, touchPoint -> onBtrTouchPoint(touchPoint) },
        onBtrClick = { _, _ -> },
    )
}
