/*
 * Renders the employer's "open positions" card, a surface holding an uppercase caption above the
 * offers list. Everything about the list, including how a null or empty list, the total count and
 * the "see all" control are shown, is left to EmployerJobOffersCardContent. That component
 * receives the arguments unchanged, with isSeeAllVisible and totalOffersCount passed under the
 * names showSeeAll and totalCount.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.SmallCapsStyles
import employer.offers.ui.EmployerJobOffersCardContent
import presentation.employer.JobOffersListActions
import offersdomain.JobOfferItem as JobOffersPresentationModel

@Composable
fun EmployerJobOffersCard(
    jobOffers: List<JobOffersPresentationModel>?,
    isSeeAllVisible: Boolean,
    totalOffersCount: Int,
    offersListActions: JobOffersListActions
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The column is padded only vertically, so the offers content can span the full card
        // width. The caption adds its own 24dp horizontal inset.
        Column(
            modifier = Modifier
                .background(tokens.colors.surface)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(StringResources.e_profile_jobs_open_positions)
                    .uppercase(),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = tokens.colors.textPrimary,
                style = SmallCapsStyles.captionSmall
            )
            Spacer(Modifier.height(16.dp))
            // The nullable jobOffers list is passed through as it is, and no filtering or counting
            // happens in this card.
            EmployerJobOffersCardContent(
                jobOffers = jobOffers,
                totalCount = totalOffersCount,
                showSeeAll = isSeeAllVisible,
                offersListActions = offersListActions
            )
        }
    }
}
