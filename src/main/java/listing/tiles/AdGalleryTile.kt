/*
 * Gallery-layout counterpart of the compact tile, using the same job-category split and the same
 * job-card action wiring. Unlike the compact tile, it passes the caller's modifier through
 * unchanged, with no minimum height added. It reads LocalContext only when the job branch runs.
 * The non-job card receives every flag and callback under its own name, including an optional
 * onSecondaryAction.
 */
package listing.tiles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ads.AdStatusChecker
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdGalleryCard
import jobad.JobOfferCardActions
import mapping.map as mapJobAd
import th.AdTileTracker
import ui.jobs.ad.JobAdCardHorizontal

/**
 * Renders one listing ad as a gallery tile: ads that AdStatusChecker.isJobCategory accepts become a
 * horizontal job card, all others an AdGalleryCard. Job cards ignore isHighlighted, btrResult,
 * onSecondaryAction and onBtrClick, so those only take effect on non-job ads.
 */
@Composable
fun AdGalleryTile(
    modifier: Modifier = Modifier,
    ad: Ad,
    isTracked: Boolean,
    btrResult: BtrResult?,
    country: Country,
    showDetails: Boolean = false,
    isHighlighted: Boolean = false,
    onSecondaryAction: ((Ad, String) -> Unit)? = null,
    onAdClick: (Ad) -> Unit = {},
    onAdLongClick: (Ad) -> Unit = {},
    onAdAction: (Ad, String) -> Unit = { _, _ -> },
    onBtrClick: (Ad, BtrResult) -> Unit,
) {
    if (AdStatusChecker.isJobCategory(ad)) {
        // The context is needed only by mapJobAd to build the job model, so it is read inside this
        // branch alone.
        val context = LocalContext.current
        // The subtitle is computed first because mapJobAd takes it as an input, together with
        // country and showDetails.
        val richJobOfferTrackingData = AdTileTracker.formatSubtitle(ad, isTracked)
        val jobAd = mapJobAd(ad, context, country, richJobOfferTrackingData, showDetails)
        // The caller's modifier is passed unchanged. A long click adds the job to favourites, and
        // logo and name taps are reported through onAdAction as "top_logo" and "company_name".
        JobAdCardHorizontal(modifier = modifier, jobAdModel = jobAd, actions = JobOfferCardActions(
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
        // onSecondaryAction defaults to null and is forwarded as is, and btrResult may also be
        // null.
        AdGalleryCard(
            modifier = modifier,
            ad = ad,
            showDetails = showDetails,
            isTracked = isTracked,
            onAdClick = onAdClick,
            onAdLongClick = onAdLongClick,
            isHighlighted = isHighlighted,
            onSecondaryAction = onSecondaryAction,
            btrResult = btrResult,
            onBtrClick = onBtrClick,
        )
    }
}
