package actions

import com.syletia.jobs.common.jobad.models.JobAd
import jobs.ApplySuccessPageRecommendedChosen

/**
 * What the apply success page does on the user's actions (written from ApplySuccessPageActivity's
 * call): close, continue searching, my applications, my profile, a recommended ad's heart and
 * click, the recommendations' "see more", retry, the parsed CV, and the profile sections' actions.
 */
data class ApplySuccessPageActions(
    val onCancel: () -> Unit,
    val onContinueSearching: () -> Unit,
    val onApplicationsClicked: () -> Unit,
    val onViewProfile: () -> Unit,
    val onMoreJobOpportunity: (JobAd) -> Unit,
    val onRecommendedJobAdClicked: (ApplySuccessPageRecommendedChosen) -> Unit,
    val openCPDashboard: () -> Unit,
    val loadApplySuccessPageDetails: () -> Unit,
    val onViewCV: (String) -> Unit,
    val applySuccessPageFormActions: ApplySuccessPageFormActions,
)
