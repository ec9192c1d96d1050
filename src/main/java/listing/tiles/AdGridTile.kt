/*
 * Renders one ad as a vertical grid tile, switching on isJobAd as the compact tile does, but with
 * JobAdCardVertical for job ads and AdGridCard for the rest. Every ad callback except onBtrClick
 * is nullable and is called through ?.invoke, so a null handler makes that tap do nothing. Unlike
 * the compact tile, it adds no minimum height and passes the caller's modifier through unchanged.
 */
package listing.tiles

import th.AdTileTracker.formatSubtitle as adTileLabel
import app.ads.AdStatusChecker.isJobCategory as isJobAd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.AdGridCard
import jobad.JobOfferCardActions
import mapping.map as mapJobAd
import ui.jobs.ad.JobAdCardVertical

@Composable
fun AdGridTile(
    modifier: Modifier = Modifier,
    ad: Ad,
    showPayInAdBadge: Boolean,
    isInterestRateImplementation: Boolean,
    isPromoted: Boolean,
    btrResult: BtrResult?,
    country: Country,
    onAdClick: ((Ad) -> Unit)?,
    onAdActionClick: ((Ad) -> Unit)?,
    onAdVerticalChipClicked: ((Ad, String) -> Unit)?,
    onBtrClick: (Ad, BtrFee) -> Unit
) {
    if (isJobAd(ad)) {
        val jobAd = mapJobAd(
            ad,
            LocalContext.current,
            country,
            adTileLabel(ad, isInterestRateImplementation),
            showPayInAdBadge
        )
        // The two company actions send a fixed label, "top_logo" or "company_name", to
        // onAdVerticalChipClicked, so a single callback can tell which element was tapped.
        JobAdCardVertical(
            modifier = modifier,
            data = jobAd,
            actions = JobOfferCardActions(
                openJobAdDetails = { onAdClick?.invoke(ad) },
                addJobToFavourites = { onAdActionClick?.invoke(ad) },
                openCompanyLogo = { onAdVerticalChipClicked?.invoke(ad, "top_logo") },
                openCompanyName = { onAdVerticalChipClicked?.invoke(ad, "company_name") }
            )
        )
    } else {
        // showPayInAdBadge is passed on here as isFavorite.
        AdGridCard(
            modifier = modifier,
            ad = ad,
            isFavorite = showPayInAdBadge,
            isCompact = isInterestRateImplementation,
            onClick = { onAdClick?.invoke(ad) },
            onFavoriteClick = { onAdActionClick?.invoke(ad) },
            hidePriceDetail = isPromoted,
            btr = btrResult,
            onBtrClick = onBtrClick
        )
    }
}
