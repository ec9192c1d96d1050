/*
 * Renders the employer block of a job ad screen on a flat background surface. When the employer
 * details report a company profile, it shows the company profile section. Otherwise, including
 * when the details are absent, it falls back to a user info section built from the ad's user and
 * profile. A divider and an ask-employer entry are added only when the chat state has chat
 * enabled. Clicks in every section are routed to the supplied actions.
 */
package employerinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobad.state.JobAdChatState
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.JobAdActions
import jobad.model2.JobAdDetails
import jobad.ui.employerinfo.AskEmployerSection
import jobad.employerinfo.UserInfoSection
import melterix.CompanyProfileSection

@Composable
fun EmployerInfoSection(
    jobAd: JobAd,
    jobAdDetails: JobAdDetails,
    jobAdChatState: JobAdChatState,
    actions: JobAdActions,
) {
    val employerDetails = jobAdDetails.jobAdEmployerDetails
    // A posting company name hides the hunt tab and causes the unlocked flag to be computed rather
    // than passed as null.
    val isPostingCompanyNameAvailable = employerDetails?.postingCompanyName != null

    Surface(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        shape = RoundedCornerShape(4.dp),
        color = tokens().colors.background,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Comparing with true treats both null details and a null flag as having no profile.
            if (employerDetails?.hasProfile == true) {
                CompanyProfileSection(
                    employerDetails,
                    { actions.onSeeEmployerClickAction(jobAd, it) },
                    { actions.onCompanyInfoClickAction(it) }
                )
            } else {
                UserInfoSection(
                    user = jobAd.user,
                    userProfile = jobAdDetails.userProfile,
                    isHuntTabAvailable = !isPostingCompanyNameAvailable,
                    // only passed when a posting company name is set
                    isUnlocked = if (isPostingCompanyNameAvailable) jobAd.hasDescriptionOrProfile(employerDetails?.hasProfile ?: false) else null,
                    advertiserLabel = jobAd.resolveCompanyName(employerDetails?.postingCompanyName, employerDetails?.companyName),
                    onMoreAdsFromSellerAction = { actions.onSeeEmployerClickAction(jobAd, it) }
                )
            }
            // The chat entry does not depend on which employer section was drawn above.
            if (jobAdChatState.isChatEnabled) {
                OlxDivider(Modifier.padding(horizontal = 16.dp))
                AskEmployerSection(onAskEmployerAction = actions.onAskEmployerAction)
            }
        }
    }
}
