/*
 * Shows one recommended job ad as a horizontal card, mapping the ad to a card model with the given
 * favourite flag. Tapping the card reports the ad together with the list it came from, and the
 * favourite action passes back only the ad.
 */
package applysuccess.ui.sections

import ui.jobs.ad.JobAdCardHorizontal
import jobad.JobOfferCardActions
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.jobs.common.jobad.models.JobAd
import jobs.ApplySuccessPageRecommendedChosen
import app.ad.mapping.toJobAdModel
import recommendations.AdsRecommendationsList

@Composable
fun ApplySuccessPageRecommendationItem(
    jobAd: JobAd,
    isFavorite: Boolean,
    recommendationsList: AdsRecommendationsList,
    toggleFavoriteAd: (JobAd) -> Unit,
    openRecommendedAdAction: (ApplySuccessPageRecommendedChosen) -> Unit
) {
    JobAdCardHorizontal(
        modifier = Modifier.padding(vertical = 4.dp),
        jobAdModel = jobAd.toJobAdModel(isFavoriteAd = isFavorite),
        actions = JobOfferCardActions(
            openJobAdDetails = { openRecommendedAdAction(ApplySuccessPageRecommendedChosen(jobAd, recommendationsList)) },
            addJobToFavourites = { toggleFavoriteAd(jobAd) }
        )
    )
}
