/*
 * Builds the applications screen for one job offer, with a top bar, a modal filters bottom sheet
 * and, under it, the offer header, a search and filters bar and the paged list.
 * JobApplicationsScreen owns the sheet state and a coroutine scope, and hands
 * JobApplicationsContent a filters callback that opens the sheet. The sheet is hidden by the
 * filters view's callback, by the back button or by the user dismissing it. Each arrival at Hidden
 * is reported through filtersActions.onSheetHidden, whatever closed it.
 */
package com.syletia.jobs.belnevex.applications.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue.HalfExpanded
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import com.syletia.jobs.belnevex.applications.ui.view.JobApplicationsOfferView
import com.syletia.jobs.belnevex.applications.ui.view.JobApplicationsView
import com.syletia.jobs.belnevex.applications.ui.view.jobApplicationsFiltersView
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationsFilters
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.views.JobTopBar
import com.syletia.jobs.belnevex.views.SearchFiltersBar
import app.jobs.applications.JobApplication
import filters.FiltersActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import resources.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun JobApplicationsScreen(
    jobApplicationsFlow: Flow<PagingData<JobApplication>>,
    jobOffer: JobOffer,
    searchPhrase: String,
    filters: JobApplicationsFilters,
    filtersCount: Int?,
    hasActiveFilters: Boolean,
    onOfferClick: (offerId: String) -> Unit,
    onSearchPhrase: (searchPhrase: String) -> Unit,
    filtersActions: FiltersActions,
    onDeleteClick: (application: JobApplication) -> Unit,
    onItemClick: (application: JobApplication) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded together with skipHalfExpanded leaves the sheet only two states,
    // Hidden and Expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = Hidden,
        confirmValueChange = { it != HalfExpanded },
        skipHalfExpanded = true,
    )

    Scaffold(
        topBar = { JobTopBar(title = stringResource(R.string.ep_applications_list)) },
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                jobApplicationsFiltersView(filters, filtersCount, filtersActions) {
                    // hide() is a suspending animation, so it runs in the remembered scope and not
                    // in the composition.
                    coroutineScope.launch { bottomSheetState.hide() }
                }
            },
            sheetState = bottomSheetState,
        ) {
            JobApplicationsContent(
                jobApplicationsFlow,
                jobOffer,
                hasActiveFilters,
                searchPhrase,
                onOfferClick,
                onSearchPhrase,
                {
                    // The filters action is invoked before show() is launched, so it runs first.
                    filtersActions.onFiltersApplied.invoke()
                    coroutineScope.launch { bottomSheetState.show() }
                },
                onDeleteClick,
                onItemClick
            )
        }
    }

    // Back is intercepted only while the sheet is visible. Otherwise back goes to the default
    // handling.
    BackHandler(bottomSheetState.isVisible) {
        filtersActions.onFiltersClosed.invoke()
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // Notify whenever the sheet reaches the hidden state
    LaunchedEffect(bottomSheetState) {
        // snapshotFlow emits the current value on collection and then only on changes. So
        // onSheetHidden fires once when the screen first appears, because the sheet starts Hidden,
        // and again on each later return to Hidden.
        snapshotFlow { bottomSheetState.currentValue }.collect {
            if (it == Hidden) filtersActions.onSheetHidden.invoke()
        }
    }
}

@Composable
internal fun JobApplicationsContent(
    jobApplicationsPagingFlow: Flow<PagingData<JobApplication>>,
    offer: JobOffer,
    isFiltered: Boolean,
    searchPhrase: String,
    onOfferClick: (offerId: String) -> Unit,
    onSearchPhrase: (searchPhrase: String) -> Unit,
    onFiltersClick: () -> Unit,
    onDeleteClick: (application: JobApplication) -> Unit,
    onItemClick: (application: JobApplication) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        JobApplicationsOfferView(offer, onOfferClick)
        SearchFiltersBar(
            stringResource(R.string.ep_applications_search_hint),
            searchPhrase,
            isFiltered,
            onSearchPhrase
        ) {
            // Clearing focus before opening filters removes focus from the search field, so it
            // does not stay focused behind the sheet.
            focusManager.clearFocus()
            onFiltersClick()
        }
        // Delete and item taps are passed through unchanged, so each list row reports its
        // JobApplication straight to the caller.
        JobApplicationsView(jobApplicationsPagingFlow, onDeleteClick, onItemClick)
    }
}
