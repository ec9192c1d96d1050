/*
 * Composable that draws one ad tile and picks the layout from the ad's category. Job-category ads
 * are turned into a job card model and drawn with JobAdCardHorizontal, wired to the click,
 * favourite and share callbacks. Every other ad goes to AdGalleryCardExperiment, which also gets
 * the overlay, the BTR result and state, and the report callback.
 */
package listing.tiles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ads.AdStatusChecker
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdGalleryCardExperiment
import jobad.JobOfferCardActions
import mapping.map as mapJobAd
import th.AdTileTracker
import ui.jobs.ad.JobAdCardHorizontal

@Composable
fun AdGalleryTileExperiment(
    modifier: Modifier = Modifier,
    ad: Ad,
    favourite: Boolean,
    btrResult: BtrResult?,
    onBtrClick: (Ad, BtrResult) -> Unit,
    country: Country,
    allowSaveAdFromGrid: Boolean = false,
    showQuanoToOverlay: Boolean = false,
    quanoToOverlay: (@Composable () -> Unit)? = null,
    onAdClicked: (Ad) -> Unit = {},
    onAdFavorite: (Ad) -> Unit = {},
    onAdShare: (Ad) -> Unit = {},
    isBtrActive: Boolean,
    onAdReport: (Ad) -> Unit = {}
) {
    if (AdStatusChecker.isJobCategory(ad)) {
        // Job ads are shown as a job offer card instead of the gallery card
        val jobCard = mapJobAd(
            ad,
            LocalContext.current,
            country,
            AdTileTracker.formatSubtitle(ad, favourite),
            allowSaveAdFromGrid
        )
        // Each action closes over this ad, so the job card calls the plain callbacks without
        // holding the ad itself.
        JobAdCardHorizontal(
            modifier,
            jobCard,
            JobOfferCardActions(
                { onAdClicked(ad) },
                { onAdFavorite(ad) },
                { onAdShare(ad) }
            )
        )
    } else {
        // onBtrClick reaches the gallery card as its onQuanoToClicked handler.
        AdGalleryCardExperiment(
            modifier = modifier,
            ad = ad,
            allowSaveAdFromGrid = allowSaveAdFromGrid,
            isFavourite = favourite,
            onAdClicked = onAdClicked,
            onAdFavorite = onAdFavorite,
            showQuanoToOverlay = showQuanoToOverlay,
            quanoToOverlay = quanoToOverlay,
            btrResult = btrResult,
            onQuanoToClicked = onBtrClick,
            isBtrActive = isBtrActive,
            onAdReport = onAdReport
        )
    }
}
