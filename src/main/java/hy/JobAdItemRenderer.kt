/*
 * Renders one job ad as a fixed-width vertical card and turns the card's four tap actions into
 * calls on the callbacks it was built with, each carrying this ad. Whether the card shows the ad
 * as a favorite is worked out at render time from the shared favoriteAdIds state and the ad's id.
 */
package hy

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.recommendation.JobAdRecommendationActionData as RecommendedAdClick
import ui.jobs.ad.JobAdCardVertical
import jobad.JobOfferCardActions
import app.ad.mapping.toJobAdModel

/**
 * Holds one ad plus the seller name and id that go into recommendation click data. An instance is
 * built inside each list item's content.
 */
class JobAdItemRenderer(
    private val jobAd: JobAd,
    private val favoriteAdIds: State<Set<String>>,
    private val onRecommendedAdClick: (RecommendedAdClick) -> Unit,
    private val sellerName: String,
    private val sellerId: String,
    private val onFavoriteClick: (JobAd) -> Unit,
    private val onLogoClick: (JobAd) -> Unit,
    private val onCompanyNameClick: (JobAd) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        // Each card is 160 dp wide, so a row of three cards with 6 dp spacing between them
        // measures 3 × 160 + 2 × 6 = 492 dp.
        JobAdCardVertical(
            modifier = Modifier.width(160.dp),
            data = jobAd.toJobAdModel(favorites.isFavorite(favoriteAdIds, jobAd.id)),
            actions =
                JobOfferCardActions(
                    openJobAdDetails = { sendRecommendedAdClick() },
                    addJobToFavourites = { sendFavoriteClick() },
                    openCompanyLogo = { sendLogoClick() },
                    openCompanyName = { sendCompanyNameClick() }
                )
        )
    }

    private fun sendRecommendedAdClick() {
        // Only the ad-details action carries the seller name and id, and the other three callbacks
        // receive just the ad.
        onRecommendedAdClick(RecommendedAdClick(jobAd, sellerName, sellerId))
    }

    private fun sendFavoriteClick() {
        onFavoriteClick(jobAd)
    }

    private fun sendLogoClick() {
        onLogoClick(jobAd)
    }

    private fun sendCompanyNameClick() {
        onCompanyNameClick(jobAd)
    }
}
