/*
 * Shows an employer's paged job offers in Compose. It picks a loading, empty-result, error or list
 * view from the paging append state. Each card's click sends the offer id out through
 * onOfferClick, and its favourites action sends the id through onSearchClick.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.norravia.ui.view.OlxErrorGeneric
import com.syletia.jobs.design.ErrorScreen
import com.syletia.jobs.design.LoadingScreen
import ui.jobs.ad.JobAdCardHorizontal
import offersdomain.JobOfferItem as JobAdModel
import jobad.JobOfferCardActions
import paging2.isAppendEndEmpty
import paging2.isAppendError
import paging2.isAppendLoading

@Composable
fun EmployerJobOffersListingView(
    paginatedJobOffers: LazyPagingItems<JobAdModel>,
    onOfferClick: (String) -> Unit = { },
    onSearchClick: (String) -> Unit = { },
) {
    // Only the first matching append state renders. If none match, for example while the append is
    // not yet at its end, the list is drawn.
    when {
        // Loading is checked first, so while a page appends, the loading screen replaces the whole
        // list, not just a footer.
        paginatedJobOffers.isAppendLoading -> LoadingScreen(Modifier.fillMaxWidth())
        paginatedJobOffers.isAppendEndEmpty -> EmployerJobOffersEmptySearchResult()
        // The retry button calls refresh, which reloads the paging data from the first page.
        paginatedJobOffers.isAppendError -> ErrorScreen(
            error = OlxErrorGeneric(onButtonClick = paginatedJobOffers::refresh)
        )
        else -> JobOffersListingColumn(
            paginatedJobOffers,
            onOfferClick,
            onSearchClick
        )
    }
}

@Composable
fun JobOffersListingColumn(
    paginatedJobOffers: LazyPagingItems<JobAdModel>,
    onOfferClick: (String) -> Unit = {},
    onSearchClick: (String) -> Unit = {}
) {
    LazyColumn(modifier = Modifier.testTag("employer_job_offers_listing")) {
        // The count includes items not loaded yet. Reading an index through get lets Paging load
        // more pages as the user scrolls, and a null placeholder draws nothing.
        items(paginatedJobOffers.itemCount) { index ->
            paginatedJobOffers[index]?.let { item ->
                JobAdCardHorizontal(
                    modifier = Modifier
                        .testTag("employer_job_offers_item${paginatedJobOffers[index]?.id.orEmpty()}")
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    jobAdModel = item,
                    actions = JobOfferCardActions(
                        openJobAdDetails = { onOfferClick(item.id) },
                        addJobToFavourites = { onSearchClick(item.id) }
                    )
                )
            }
        }
    }
}
