/*
 * Renders two recommendation blocks under a job ad, one with ads from the same company and one
 * with ads from the same category. Each block's taps go through small helpers into JobAdActions;
 * recommendation clicks also carry the viewed ad, and employer clicks are tagged with a source
 * string naming what was tapped. Favorite toggles go straight to the shared favorite action, and
 * both blocks read the same favorite id state.
 */
package sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.syletia.jobs.common.jobad.models.JobAd
import hy.MoreFromSellerSection
import jobad.JobAdActions
import jobad.recommendations.ui.OtherRecommendationsSection
import jobad.recommendation.JobAdRecommendationActionData as RecommendedAdClick
import recommendations.JobAdRecommendations

@Composable
internal fun RecommendationSection(
    jobAd: JobAd,
    jobAdRecommendations: JobAdRecommendations,
    favoriteAdIds: State<Set<String>>,
    actions: JobAdActions,
) {
    // The company block also has a see-all link, which opens the employer for the viewed jobAd and
    // not for a recommended one.
    MoreFromSellerSection(
        data = jobAdRecommendations.sameCompanyAds,
        onRecommendedAdClickAction = { recommendationData ->
            onRecommendationClick(
                actions,
                jobAd,
                recommendationData
            )
        },
        onSellerAdsClickAction = { onSeeAllClick(actions, jobAd) },
        onToggleFavoriteAdAction = actions.onFavoriteRecommendationAdToggleAction,
        onRecommendedAdLogoClickAction = { onRecommendedAdLogoTap(actions, it) },
        onRecommendedAdCompanyNameClickAction = { onCompanyNameTap(actions, it) },
        favoriteAdIds = favoriteAdIds,
    )
    // The helpers for this block send the same arguments and source tags as the company block's
    // helpers; only their names differ.
    OtherRecommendationsSection(
        recommendations = jobAdRecommendations.sameCategoryAds,
        onRecommendedAdClickAction = { recommendationData ->
            onRecommendationAction(
                actions,
                jobAd,
                recommendationData
            )
        },
        onToggleFavoriteAdAction = actions.onFavoriteRecommendationAdToggleAction,
        onRecommendedAdLogoClickAction = { onRecommendedAdLogoClick(actions, it) },
        onRecommendedAdCompanyNameClickAction = { onCompanyNameClick(actions, it) },
        favoriteAdIds = favoriteAdIds,
    )
}

private fun onRecommendationClick(
    actions: JobAdActions,
    jobAd: JobAd,
    recommendationData: RecommendedAdClick,
) {
    actions.onRecommendedAdClickAction(jobAd, recommendationData)
}

/**
 * The ad here is the one passed to the section's callback, not the viewed jobAd.
 */
private fun onRecommendedAdLogoClick(actions: JobAdActions, ad: JobAd) {
    actions.onSeeEmployerClickAction(ad, "recommended_ad_logo")
}

private fun onCompanyNameClick(actions: JobAdActions, ad: JobAd) {
    actions.onSeeEmployerClickAction(ad, "company_name")
}

/**
 * The see_all tag lets the employer action tell this entry point apart from logo and company name
 * taps.
 */
private fun onSeeAllClick(actions: JobAdActions, jobAd: JobAd) {
    actions.onSeeEmployerClickAction(
        jobAd,
        "see_all"
    )
}

private fun onRecommendedAdLogoTap(actions: JobAdActions, jobAd: JobAd) {
    actions.onSeeEmployerClickAction(
        jobAd,
        "recommended_ad_logo"
    )
}

private fun onCompanyNameTap(actions: JobAdActions, jobAd: JobAd) {
    actions.onSeeEmployerClickAction(
        jobAd,
        "company_name"
    )
}

private fun onRecommendationAction(
    actions: JobAdActions,
    jobAd: JobAd,
    recommendationData: RecommendedAdClick,
) {
    actions.onRecommendedAdClickAction(jobAd, recommendationData)
}
