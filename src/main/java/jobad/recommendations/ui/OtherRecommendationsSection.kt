/*
 * Renders a captioned list of recommended job ads as horizontal cards, or nothing when there are
 * none. Each card's favourite flag comes from the shared set of favourite ad ids. Every card
 * action is forwarded to a caller-supplied callback, so this composable holds no state of its own.
 */
package jobad.recommendations.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ad.mapping.toJobAdModel
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.recommendation.JobAdRecommendationActionData as RecommendedAdClick
import recommendations.AdsRecommendationsList
import ui.jobs.ad.JobAdCardHorizontal
import jobad.JobOfferCardActions

@Composable
fun OtherRecommendationsSection(
    recommendations: AdsRecommendationsList?,
    onRecommendedAdClickAction: (RecommendedAdClick) -> Unit,
    onToggleFavoriteAdAction: (JobAd) -> Unit,
    onRecommendedAdLogoClickAction: (JobAd) -> Unit,
    onRecommendedAdCompanyNameClickAction: (JobAd) -> Unit,
    favoriteAdIds: State<Set<String>>
) {
    // A null recommendations value, a null ad list and an empty list all hide the whole section,
    // caption included.
    val showSeeAlso = recommendations?.ads?.takeIf { it.isNotEmpty() } != null
    if (showSeeAlso) {
        Column(
            Modifier.fillMaxWidth()
                .padding(8.dp)
        ) {
            // The localized caption is uppercased at runtime.
            Text(
                text = stringResource(StringResources.see_also).uppercase(),
                modifier = Modifier.padding(bottom = 12.dp),
                style = TypographyStyles.styleOf(SmallCapsStyles.captionLarge)
            )
            // All ads are composed eagerly, in list order, inside a plain Column, with one card
            // per ad.
            recommendations?.ads?.forEach {
                val jobAdModel = it.toJobAdModel(
                    isFavoriteAd = favorites.isFavorite(favoriteAdIds, it.id)
                )
                JobAdCardHorizontal(
                    modifier = Modifier.padding(vertical = 4.dp),
                    jobAdModel = jobAdModel,
                    actions = JobOfferCardActions(
                        openJobAdDetails = { onRecommendedAdClickAction(
                            RecommendedAdClick(
                                jobAd = it,
                                recommendationsAdIds = it.adListSource?.toString(),
                                recommendationsMetadataScores = recommendations.campaignSource
                            )
                        ) },
                        addJobToFavourites = { onToggleFavoriteAdAction(it) },
                        openCompanyLogo = { onRecommendedAdLogoClickAction(it) },
                        openCompanyName = { onRecommendedAdCompanyNameClickAction(it) }
                    )
                )
            }
        }
    }
}
