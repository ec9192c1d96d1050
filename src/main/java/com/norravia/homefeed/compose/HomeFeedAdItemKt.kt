package com.norravia.homefeed.compose

import adgrid.adGridTile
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
    // Adapts the ad to adGridTile, passing only the touch-point string to onBtrTouchPoint and
    // dropping the other argument; onBtrClick goes through unchanged.
    adGridTile(
        modifier = modifier,
        btrResult = takeRateData,
        ad = ad,
        country = country,
        onAdClick = { onAdClick() },
        isExpanded = isExpanded,
        onAdSecondaryClick = { onAdSecondaryClick() },
        showDetails = showDetails,
        showTakeRate = showTakeRate,
        onBtrTouchPoint = { _, touchPoint -> onBtrTouchPoint(touchPoint) },
        onBtrClick = onBtrClick,
    )
}
