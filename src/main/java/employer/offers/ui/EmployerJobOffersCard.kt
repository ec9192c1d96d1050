/*
 * Chooses the job-offers card from the loaded list's state: null means a failed load, empty means
 * no offers, and anything else gets the horizontal list.
 */
package employer.offers.ui

import androidx.compose.runtime.Composable
import app.jobs.offercard.JobOffersErrorCard
import app.jobs.offercard.JobOffersEmptyCard as NoJobOffersCard
import offersdomain.JobOfferItem as JobAdModel
import presentation.employer.JobOffersListActions

@Composable
fun EmployerJobOffersCardContent(
    jobOffers: List<JobAdModel>?,
    totalCount: Int?,
    showSeeAll: Boolean,
    offersListActions: JobOffersListActions,
) {
    when {
        jobOffers == null -> JobOffersErrorCard(offersListActions.onTryAgainClick)
        // showSeeAll is passed as isEmployer here, and a missing totalCount becomes 0, which keeps
        // the see-all controls hidden.
        jobOffers.isEmpty() -> NoJobOffersCard(
            isEmployer = showSeeAll,
            onClick = offersListActions.onPostOfferClick,
        )

        else -> EmployerJobOffersHorizontalView(
            jobOffers = jobOffers,
            offersCount = totalCount ?: 0,
            actions = offersListActions,
        )
    }
}
