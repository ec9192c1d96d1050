/*
 * Bundles the job ad screen's callbacks into one value, where screen-level events take no
 * arguments and per-ad actions receive the JobAd; being a data class, equality compares the
 * lambdas by reference.
 */
package jobad

import com.syletia.jobs.common.jobad.models.JobAd
import jobad.recommendation.JobAdRecommendationActionData

public data class JobAdActions(
    val onBackPressAction: () -> Unit,
    val onErrorClick: () -> Unit,
    val onFavoriteAdToggleAction: (JobAd) -> Unit,
    val onShareAdAction: (JobAd) -> Unit,
    val onSeeMyApplicationsAction: () -> Unit,
    val onMapLocationAction: (JobAd) -> Unit,
    val onReportAdAction: () -> Unit,
    val onAskEmployerAction: () -> Unit,
    val onRecommendedAdClickAction: (JobAd, JobAdRecommendationActionData) -> Unit,
    val onFavoriteRecommendationAdToggleAction: (JobAd) -> Unit,
    val onCallSmsOpenAction: () -> Unit,
    val onApplyFormOpenAction: () -> Unit,
    val onSeeEmployerClickAction: (JobAd, String) -> Unit,
    val onCompanyInfoClickAction: (String) -> Unit
) {
    /**
     * An empty companion lets other code declare extensions on JobAdActions.Companion.
     */
    public companion object
}
