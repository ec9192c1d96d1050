package listing.tiles

import adlabels.adTileLabel
import adutils.isJobAd
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdCompactCardExperiment
import jobcards.JobOfferCardActions
import jobmapping.mapJobAd
import ui.jobs.ad.JobAdCardHorizontal

/**
 * Compact-row counterpart of AdGridTile. Callbacks default to no-ops instead of being nullable.
 */
@Composable
fun AdCompactTileExperiment(
    modifier: Modifier = Modifier,
    ad: Ad,
    isInterestRateImplementation: Boolean,
    btrResult: BtrResult?,
    onBtrClick: (Ad, String) -> Unit,
    country: Country,
    showPayInAdBadge: Boolean = false,
    isPromoted: Boolean = false,
    onAdClicked: (Ad) -> Unit = { },
    onFavoriteClicked: (Ad) -> Unit = { },
    onShareClicked: (Ad) -> Unit = { },
    backgroundTransparent: Boolean,
    onDetailsClicked: (Ad) -> Unit = { }
) {
    // Shadows the parameter so both card branches get the same minimum height.
    val modifier = modifier.defaultMinSize(minHeight = CompactTileMinHeight)
    // Job ads skip btrResult, isPromoted, backgroundTransparent, onBtrClick and onDetailsClicked.
    if (isJobAd(ad)) {
        val jobAd = mapJobAd(
            ad,
            LocalContext.current,
            country,
            adTileLabel(ad, isInterestRateImplementation),
            showPayInAdBadge
        )
        // Both the top-job logo tap and the company-name tap call onShareClicked, so the share
        // handler receives both and cannot tell them apart.
        JobAdCardHorizontal(
            modifier = modifier,
            ad = jobAd,
            cardState = JobOfferCardActions(
                onClick = { onAdClicked(ad) },
                onSaveClick = { onFavoriteClicked(ad) },
                onTopJobLogoClick = { onShareClicked(ad) },
                onCompanyNameClick = { onShareClicked(ad) }
            )
        )
    } else {
        // Unlike the grid tile, the handlers are forwarded as they are, not wrapped in lambdas
        // that pass the ad.
        AdCompactCardExperiment(
            modifier = modifier,
            ad = ad,
            withPayInAdBadge = showPayInAdBadge,
            onAdClicked = onAdClicked,
            onFavoriteClicked = onFavoriteClicked,
            isPromoted = isPromoted,
            onDetailsClicked = onDetailsClicked,
            onBtrClick = onBtrClick,
            backgroundTransparent = backgroundTransparent,
            isInterestRateImplementation = isInterestRateImplementation,
            btrResult = btrResult
        )
    }
}
