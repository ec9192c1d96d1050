/*
 * Builds the employer's open-positions screen as a scaffold with a top bar that navigates back, a
 * snackbar host, and a body that stacks the filters view over the paged list of job offers. The
 * screen holds no filter state of its own: it renders the search phrase, filters and paging flow
 * it is given. It routes every click and input to EmployerJobOffersActions, and uses a default
 * instance when the caller passes none.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.views

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType
import com.syletia.jobs.employerprofile.views.DefaultTopBar
import com.syletia.jobs.employerprofile.views.EmployerProfileSnackBar
import offersdomain.DropdownFilters
import offersdomain.JobOfferItem
import app.elsatro.EmployerJobOffersActions
import app.elsatro.EmployerJobOffersFilters
import kotlinx.coroutines.flow.Flow
import resources.StringResources

@Composable
fun EmployerJobOffersScreen(
    jobOffers: Flow<PagingData<JobOfferItem>>,
    dropdownFilters: DropdownFilters?,
    searchPhrase: String,
    appliedFilters: EmployerJobOffersFilters,
    type: EmployerProfileSnackbarType?,
    actions: EmployerJobOffersActions = EmployerJobOffersActions()
) {
    // This is null when no dispatcher owner is provided, and the back click then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // remember keeps one host state across recompositions, so snackbar state is not recreated on
    // every redraw.
    val hostState = remember { OlxSnackbarHostState() }

    // Receives the same hostState that the scaffold's snackbarHost renders, so both work on one
    // host.
    EmployerProfileSnackBar(snackbarHostState = hostState, type = type)

    Scaffold(
        topBar = {
            DefaultTopBar(
                title = stringResource(id = StringResources.e_profile_jobs_open_positions),
                onBackClick = { backDispatcher?.onBackPressed() }
            )
        },
        snackbarHost = { OlxSnackbarHost(hostState) },
        content = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The flow is collected inside the content lambda, and the resulting paged items
                // feed the listing below the filters.
                val jobOffersPagedList: LazyPagingItems<JobOfferItem> = jobOffers.collectAsLazyPagingItems()
                EmployerJobOffersFiltersView(
                    searchPhrase,
                    dropdownFilters,
                    appliedFilters,
                    actions
                )
                // The two lambdas forward the item click and the favorite toggle to the actions.
                EmployerJobOffersListingView(
                    paginatedJobOffers = jobOffersPagedList,
                    { actions.onJobOfferClick(it) },
                    { actions.onFavoriteClick(it) }
                )
            }
        }
    )
}
