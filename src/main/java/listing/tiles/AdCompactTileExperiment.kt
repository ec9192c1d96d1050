/*
 * Renders one ad as a compact horizontal tile and picks the card by whether isJobAd accepts the
 * ad. For job ads, mapJobAd first builds a model from the ad, the current Compose context, the
 * country, an adTileLabel subtitle and the badge flag. JobAdCardHorizontal then draws that model,
 * and each of its actions calls one of the caller's callbacks with the ad. Every other ad goes
 * straight to AdCompactCardExperiment with the flags, BTR result and callbacks.
 */
package listing.tiles

import th.AdTileTracker.formatSubtitle as adTileLabel
import app.ads.AdStatusChecker.isJobCategory as isJobAd
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdCompactCardExperiment
import jobad.JobOfferCardActions
import mapping.map as mapJobAd
import ui.jobs.ad.JobAdCardHorizontal

@Composable
fun AdCompactTileExperiment(
    modifier: Modifier = Modifier,
    ad: Ad,
    isInterestRateImplementation: Boolean,
    btrResult: BtrResult?,
    onBtrClick: (Ad, BtrFee) -> Unit,
    country: Country,
    showPayInAdBadge: Boolean = false,
    isPromoted: Boolean = false,
    onAdClicked: (Ad) -> Unit = { },
    onFavoriteClicked: (Ad) -> Unit = { },
    onShareClicked: (Ad) -> Unit = { },
    backgroundTransparent: Boolean,
    onDetailsClicked: (Ad) -> Unit = { }
) {
    // Shadows the parameter so that both branches below get the CompactItemHeight minimum without
    // repeating it.
    val modifier = modifier.defaultMinSize(minHeight = CompactItemHeight)
    if (isJobAd(ad)) {
        val jobAd = mapJobAd(
            ad,
            LocalContext.current,
            country,
            adTileLabel(ad, isInterestRateImplementation),
            showPayInAdBadge
        )
        // Only this branch uses country and onShareClicked, while only the other branch uses
        // onDetailsClicked, onBtrClick and btrResult.
        JobAdCardHorizontal(
            modifier = modifier,
            jobAdModel = jobAd,
            actions = JobOfferCardActions(
                openJobAdDetails = { onAdClicked(ad) },
                addJobToFavourites = { onFavoriteClicked(ad) },
                openCompanyLogo = { onShareClicked(ad) },
                openCompanyName = { onShareClicked(ad) }
            )
        )
    } else {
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
