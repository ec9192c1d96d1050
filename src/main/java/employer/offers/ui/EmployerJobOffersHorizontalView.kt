/*
 * Renders an employer's job offers as a horizontally scrolling row of vertical cards, with an
 * underlined see-all link below. The public composable decides once whether see-all applies. It
 * passes that flag to both the row, which appends a see-all card, and the link, so both appear or
 * neither does. Card taps forward the offer id to the list actions, and offers without an id
 * ignore taps.
 */
package employer.offers.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import app.jobs.offercard.SeeAllJobOffersCard
import com.syletia.jobs.design.UnderlinedTextColumn
import employer.query.FeedbackRequestMapper
import offersdomain.JobOfferItem as JobAdModel
import jobad.JobOfferCardActions
import presentation.employer.JobOffersListActions
import ui.jobs.ad.JobAdCardVertical

@Composable
fun EmployerJobOffersHorizontalView(
    jobOffers: List<JobAdModel>,
    offersCount: Int,
    actions: JobOffersListActions,
) {
    // The threshold is 5. With offersCount 7 the see-all card and link appear, and with 5 or fewer
    // they don't. The check uses the total rather than jobOffers.size, so a 3-item list with a
    // total of 8 still shows see-all.
    val maxFeaturedOffers = "5".toInt()
    val showSeeAllButton = offersCount > maxFeaturedOffers

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        JobOffersRow(
            jobOffers = jobOffers,
            showSeeAllButton = showSeeAllButton,
            actions = actions,
        )

        SeeAllJobOffersButton(
            showSeeAllButton = showSeeAllButton,
            offersCount = offersCount,
            onClick = { actions.onSeeAllJobOffersClick() },
        )
    }
}

@Composable
private fun JobOffersRow(
    jobOffers: List<JobAdModel>,
    showSeeAllButton: Boolean,
    actions: JobOffersListActions,
) {
    Row(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .horizontalScroll(rememberScrollState())
            .testTag("employer_profile_horizontal_pager"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (jobAd in jobOffers) {
            // For an offer with a null id both callbacks do nothing, since let skips the call.
            val jobAdCardActions = JobOfferCardActions(
                openJobAdDetails = { jobAd.id?.let(actions.onJobOfferClick) },
                addJobToFavourites = { jobAd.id?.let(actions.onAdJobOfferToFavouritesClick) },
            )

            JobAdCardVertical(
                modifier = Modifier
                    .testTag("employer_profile_job_offer${jobAd.id}")
                    .width(160.dp)
                    .padding(horizontal = 4.dp),
                jobAdModel = jobAd,
                actions = jobAdCardActions,
            )
        }
        if (showSeeAllButton) {
            SeeAllJobOffersCard(
                onSeeAllClick = actions.onSeeAllJobOffersClick,
            )
        }
    }
}

@Composable
private fun SeeAllJobOffersButton(
    showSeeAllButton: Boolean,
    offersCount: Int,
    onClick: () -> Unit
) {
    if (showSeeAllButton) {
        // The label is the see-all string directly followed by the count-formatted string, with no
        // separator added here, and it is built only when the link is shown.
        val buttonText = stringResource(StringResources.see_all) +
                stringResource(FeedbackRequestMapper.jobs_offer_count, offersCount)
        // The whole text column is clickable and calls the same see-all action as the card at the
        // end of the row.
        UnderlinedTextColumn(
            text = buttonText,
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("employer_profile_see_all_button")
                .clickable(onClick = onClick)
        )
    }
}
