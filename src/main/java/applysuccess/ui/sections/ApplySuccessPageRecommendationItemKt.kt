package applysuccess.ui.sections

import ui.jobs.ad.JobAdCardHorizontal
import adcardmodel.JobOfferCardActions
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.jobs.common.jobad.models.JobAd
import jobs.ApplySuccessPageRecommendationChosen
import mapping.toJobAdModel
import recommendations.AdsRecommendationsList

/**
 * One recommended ad in the after-apply list. Clicking passes both the ad and its source list, so
 * the handler knows which recommendation list the choice came from.
 */
@Composable
fun ApplySuccessPageRecommendationItem(
    jobAd: JobAd,
    isFavorite: Boolean,
    recommendationsList: AdsRecommendationsList,
    toggleFavoriteAd: (JobAd) -> Unit,
    openRecommendedAdAction: (ApplySuccessPageRecommendationChosen) -> Unit
) {
    JobAdCardHorizontal(
        modifier = Modifier.padding(vertical = 4.dp),
        model = jobAd.toJobAdModel(
            isFavourite = isFavorite,
            isRecommendationView = true
        ),
        actions = JobOfferCardActions(
            onClick = { openRecommendedAdAction(ApplySuccessPageRecommendationChosen(jobAd, recommendationsList)) },
            onFavouriteToggle = { toggleFavoriteAd(jobAd) }
        )
    )
}
