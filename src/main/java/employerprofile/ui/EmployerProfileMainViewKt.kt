/*
 * Composes the scrollable employer profile screen from a successful profile state. Cards are
 * stacked in a fixed top-to-bottom order. The benefits, recruitment process and contact cards
 * appear only when their data is present. User events from the child cards are forwarded unchanged
 * to the matching EmployerProfileActions callbacks, so this view holds no state of its own apart
 * from the scroll position.
 */
package employerprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import presentation.employer.EmployerProfileActions
import presentation.employer.EmployerProfileState
import presentation.employer.JobOffersListActions

@Composable
public fun EmployerProfileMainView(
    employerProfileUiState: EmployerProfileState.Success,
    actions: EmployerProfileActions,
    modifier: Modifier = Modifier
) {
    var modifier2 = modifier
    var employerProfile = employerProfileUiState.employerProfile
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier2.verticalScroll(
                rememberScrollState()
            )
    ) {
        EmployerProfileBanner(bannerUrl = employerProfile.bannerUrl)
        EmployerInfoCard(employerProfile)
        EmployerAdditionalInfoCard(employerProfile, actions)
        var benefits = employerProfile.benefits
        if (benefits != null) {
            EmployerBenefitsCard(benefits)
        }
        var recruitmentProcesses = employerProfile.employerRecruitmentProcesses
        if (recruitmentProcesses != null) {
            EmployerRecruitmentProcessCard(recruitmentProcesses, {
                actions.onRecruitmentProcessTabClick()
            })
        }
        // The job offers card is always shown, and it receives the offers, the favorite-status
        // flag and the total count.
        EmployerJobOffersCard(
            employerProfile.jobOffersList,
            employerProfileUiState.hasNoFavoriteStatus(),
            employerProfile.totalOffersCount,
            JobOffersListActions(
                {
                    actions.onSeeAllJobOffersClick()
                },
                {
                    actions.onChangeJobOfferFavoriteStatusClick(it)
                },
                {
                    actions.onJobOfferClick(it)
                },
                {
                    actions.onErrorClick()
                },
                {
                    actions.onPostJobOfferClick()
                }
            )
        )
        // The trailing lambda fires when the user chooses to share feedback from the survey card.
        EmployerProfileSurveyCard() {
            actions.onShareFeedbackClick()
        }
        var headquarters = employerProfile.headquarters
        // The contact card needs the headquarters, while a null contactInfo or companyName only
        // removes those lines inside the card.
        if (headquarters != null) {
            CompanyContactCard(headquarters, employerProfile.contactInfo, employerProfile.companyName)
        }
    }
}
