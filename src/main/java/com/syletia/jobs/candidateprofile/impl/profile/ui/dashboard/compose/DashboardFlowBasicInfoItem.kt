/*
 * Shows the candidate's basic-info card as one item in a lazy list. The class is itself a
 * composable function on LazyItemScope, so an instance can be passed wherever item content is
 * expected. On each invoke it reads the recommended-item, CV and status states through
 * DashboardComposeFragment helpers and turns them into display values. It then hands those values,
 * together with the four user-action callbacks, to CardBasicInfo.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.CpCvResponse
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
import profiledata.RecommendedItemFragment
import profile.SettingsPageFragment

internal class DashboardFlowBasicInfoItem(
    private val onVisibilityChanged: (CandidateProfileVisibility) -> Unit,
    private val onEdit: () -> Unit,
    private val onPhoto: () -> Unit,
    private val onDelete: () -> Unit,
    private val recommendedItemState: androidx.compose.runtime.State<RecommendedItemFragment?>,
    private val cvState: androidx.compose.runtime.State<CpCvResponse.CpCvInfo?>,
    private val statusState: androidx.compose.runtime.State<SettingsPageFragment?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // When readRecommendedItem yields null, matchesUnseen and candidateProfile are both null,
        // and every derived value below falls back to null or empty.
        val matchesUnseen = DashboardComposeFragment.readRecommendedItem(recommendedItemState)?.b()
        val candidateProfile = DashboardComposeFragment.readRecommendedItem(recommendedItemState)?.a()
        // Both name parts joined by a space, missing parts become empty
        val displayName = "${candidateProfile?.b().orEmpty()} ${candidateProfile?.c().orEmpty()}"
        val planTitle = candidateProfile?.d()
        val photoUrl = candidateProfile?.a()
        // Only the CV name is shown, and it is null when there is no CV info.
        val cvPreview = DashboardComposeFragment.readCvInfo(cvState)?.name
        val profileVisibility = DashboardComposeFragment.readDashboardStatus(statusState)?.d()
        // Arguments are positional. candidateProfile != null is passed so the card can tell a
        // missing profile from empty names: with no profile, displayName is "" + " " + "" = " ".
        CardBasicInfo(
            matchesUnseen,
            candidateProfile != null,
            displayName,
            planTitle,
            photoUrl,
            cvPreview,
            profileVisibility,
            onVisibilityChanged,
            onEdit,
            onPhoto,
            onDelete
        )
    }
}
