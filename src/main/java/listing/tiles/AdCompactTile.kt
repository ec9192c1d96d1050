package listing.tiles

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ads.AdStatusChecker
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdCompactCard
import jobs.model.JobOfferCardActions
import mapping.JobAdMapper
import tracking.AdTileTracker
import ui.jobs.ad.JobAdCardHorizontal

/**
 * Compact variant of the listing tile, with the same job-offer split as the gallery tile. Every
 * tile gets at least CompactItemHeight so job and regular cards line up in the list.
 * onSecondaryAction is not offered here.
 */
@Composable
fun AdCompactTile(
    modifier: Modifier = Modifier,
    ad: Ad,
    isTracked: Boolean,
    btrResult: BtrResult?,
    country: Country,
    showDetails: Boolean = false,
    isHighlighted: Boolean = false,
    onAdClick: (Ad) -> Unit = {},
    onAdLongClick: (Ad) -> Unit = {},
    onAdAction: (Ad, String) -> Unit = { _, _ -> },
    onBtrClick: (Ad, BtrResult) -> Unit,
) {
    // Read before the branch so the composable call happens on every recomposition, whichever
    // branch runs.
    val context = LocalContext.current
    // defaultMinSize only sets a floor; a caller's explicit height or larger content still wins.
    val tileModifier = modifier.defaultMinSize(minHeight = CompactItemHeight)
    if (AdStatusChecker.isOfferAd(ad)) {
        val richJobOfferTrackingData = AdTileTracker.createTrackingMap(ad, isTracked)
        val jobAd = JobAdMapper.map(ad, context, country, richJobOfferTrackingData, showDetails)
        // Action keys must match the gallery tile's, since callers share one onAdAction handler.
        JobAdCardHorizontal(modifier = tileModifier, jobAd = jobAd, actions = JobOfferCardActions(
            onCardClick = {
                onAdClick(ad)
            },
            onCardLongClick = {
                onAdLongClick(ad)
            },
            onTopLogoClick = {
                onAdAction(ad, "top_logo")
            },
            onCompanyNameClick = {
                onAdAction(ad, "company_name")
            },
        ),
        )
    } else {
        AdCompactCard(
            modifier = tileModifier,
            ad = ad,
            showDetails = showDetails,
            onAdClick = onAdClick,
            onAdLongClick = onAdLongClick,
            isHighlighted = isHighlighted,
            isTracked = isTracked,
            btrResult = btrResult,
            onBtrClick = onBtrClick,
        )
    }
}
