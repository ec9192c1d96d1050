/*
 * Renders one listing ad as a compact tile. Ads that AdStatusChecker.isJobCategory accepts are
 * mapped into a job model and drawn as a horizontal job card. All other ads become an
 * AdCompactCard. Both branches share one modifier with a minimum height. The job branch ignores
 * btrResult, onBtrClick and isHighlighted.
 */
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
import jobad.JobOfferCardActions
import mapping.map as mapJobAd
import th.AdTileTracker
import ui.jobs.ad.JobAdCardHorizontal

/**
 * The compact card receives some flags under other names: showDetails becomes isFavorite,
 * isHighlighted becomes hidePriceNote and isTracked becomes isSecondary.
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
    // Read before the branch, though only the job mapping below uses it.
    val context = LocalContext.current
    // CompactItemHeight is applied as a default minimum height in both branches, unless the
    // incoming constraints already set a minimum.
    val tileModifier = modifier.defaultMinSize(minHeight = CompactItemHeight)
    if (AdStatusChecker.isJobCategory(ad)) {
        // The tracking subtitle depends on isTracked and is passed into the job mapping together
        // with country and showDetails.
        val richJobOfferTrackingData = AdTileTracker.formatSubtitle(ad, isTracked)
        val jobAd = mapJobAd(ad, context, country, richJobOfferTrackingData, showDetails)
        // A long click maps to addJobToFavourites, while taps on the logo and the company name go
        // to onAdAction tagged "top_logo" and "company_name".
        JobAdCardHorizontal(modifier = tileModifier, jobAdModel = jobAd, actions = JobOfferCardActions(
            openJobAdDetails = {
                onAdClick(ad)
            },
            addJobToFavourites = {
                onAdLongClick(ad)
            },
            openCompanyLogo = {
                onAdAction(ad, "top_logo")
            },
            openCompanyName = {
                onAdAction(ad, "company_name")
            },
        ),
        )
    } else {
        AdCompactCard(
            modifier = tileModifier,
            ad = ad,
            isFavorite = showDetails,
            onClick = onAdClick,
            onFavoriteClick = onAdLongClick,
            hidePriceNote = isHighlighted,
            isSecondary = isTracked,
            btrResult = btrResult,
            onBtrClick = onBtrClick,
        )
    }
}
