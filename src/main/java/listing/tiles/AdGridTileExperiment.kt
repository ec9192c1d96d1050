/*
 * Chooses how one ad is drawn in a grid: ads that AdStatusChecker.isJobCategory accepts become a
 * JobAdCardVertical fed by a binding from mapJobAd, and every other ad goes to adGridCardView. The
 * caller's nullable click callbacks are wrapped so each card action forwards the ad, and a missing
 * handler makes that action do nothing.
 */
package listing.tiles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.adGridCardView
import app.ads.AdStatusChecker
import ui.jobs.ad.JobAdCardVertical
import jobad.JobOfferCardActions
import mapping.map as mapJobAd
import th.AdTileTracker

/**
 * Grid tile for an ad: eligible ads are shown as a job card, all others as the regular grid card.
 */
@Composable
fun AdGridTileExperiment(
    modifier: Modifier = Modifier,
    ad: Ad,
    showBtr: Boolean,
    trackImpressions: Boolean,
    isCompact: Boolean,
    btrResult: BtrResult?,
    onBtrClick: (Ad, BtrFee) -> Unit,
    country: Country,
    onAdClick: ((Ad) -> Unit)?,
    onAdTap: ((Ad) -> Unit)?,
    onAdLongClick: ((Ad, String) -> Unit)?,
    highlighted: Boolean,
    favHighZoneEnabled: (Ad) -> Unit = {},
) {
    val isEligibleForNewCard = AdStatusChecker.isJobCategory(ad)
    if (isEligibleForNewCard) {
        val context = LocalContext.current
        // Computed only on the job-card path; the result goes into the binding as its reporter,
        // together with the impression flag.
        val reporter = AdTileTracker.formatSubtitle(ad, trackImpressions)
        val binding = mapJobAd(
            ad,
            context,
            country,
            reporter,
            showBtr
        )
        // isCompact, btrResult, onBtrClick, highlighted and favHighZoneEnabled are not used on
        // this path. Logo taps and name taps both reach onAdLongClick and are told apart by the
        // source string.
        JobAdCardVertical(
            modifier = modifier,
            data = binding,
            actions = JobOfferCardActions(
                openJobAdDetails = { onAdClick?.invoke(ad) },
                addJobToFavourites = { onAdTap?.invoke(ad) },
                openCompanyLogo = { onAdLongClick?.invoke(ad, "top_logo") },
                openCompanyName = { onAdLongClick?.invoke(ad, "company_name") },
            )
        )
    } else {
        adGridCardView(
            modifier,
            ad,
            showBtr,
            trackImpressions,
            { onAdClick?.invoke(ad) },
            { onAdTap?.invoke(ad) },
            isCompact,
            btrResult,
            onBtrClick,
            highlighted,
            favHighZoneEnabled,
        )
    }
}
