/*
 * Shows paged job offers in a list on the theme's background color, drawing each offer with
 * JobOfferView and passing clicks up through onItemClick.
 */
package jobs.offers.view

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.PagingData
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.views.PagingList
import kotlinx.coroutines.flow.Flow

@Composable
public fun JobOffersView(jobOffersFlow: Flow<PagingData<JobOffer>>, onItemClick: (JobOffer) -> Unit
) {
    // The "OffersList" test tag on the content lets UI tests find the list.
    PagingList(
        modifier = Modifier.background(getTokens().colors.background),
        contentModifier = Modifier.testTag("OffersList"),
        itemsFlow = jobOffersFlow,
        itemContent = { JobOfferView(it, onItemClick) }
    )
}
