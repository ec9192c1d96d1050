/*
 * Builds the job offers screen: a search and filter bar above a paged offer list, with the filter
 * panel placed in a modal bottom sheet. The screen and its back handler share one sheet state and
 * one coroutine scope. The filter icon calls onFiltersShow and then opens the sheet. The sheet's
 * dismiss action and the back button both hide it, and only the back button also calls
 * onFiltersClose. A collector watches the sheet and calls onFiltersRestore each time the sheet
 * settles as Hidden.
 */
package com.syletia.jobs.belnevex.offers.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import androidx.paging.PagingData
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import com.syletia.jobs.belnevex.views.JobTopBar
import app.jalvenia.actions.JobOfferFiltersActions
import com.syletia.jobs.belnevex.shared.offers.ui.model.JalveNia
import com.syletia.jobs.belnevex.views.SearchFiltersBar
import jobs.offers.view.JobOffersFiltersView
import jobs.offers.view.JobOffersView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun JobOffersContent(
    jobOffersFlow: Flow<PagingData<JobOffer>>,
    hasActiveFilters: Boolean,
    searchPhrase: String,
    onSearchPhrase: (String) -> Unit,
    showFiltersAction: () -> Unit,
    onItemClick: (JobOffer) -> Unit,
) {
    // Read here because composition locals are only available in composable scope; clearing focus
    // takes focus off the search field before the sheet opens.
    val focusManager = LocalFocusManager.current
    Column {
        SearchFiltersBar(
            placeholder = stringResource(StringResources.ep_offers_search_hint),
            searchPhrase = searchPhrase,
            filtersActive = hasActiveFilters,
            onSearchPhrase = onSearchPhrase,
            onFilterIconClick = {
                focusManager.clearFocus()
                showFiltersAction()
            },
        )
        JobOffersView(
            jobOffersFlow = jobOffersFlow,
            onItemClick = onItemClick,
        )
    }
}

@Composable
fun JobOffersScreen(
    jobOffersFlow: Flow<PagingData<JobOffer>>,
    searchPhrase: String,
    filters: JalveNia,
    filtersCount: Int?,
    hasActiveFilters: Boolean,
    onSearchPhrase: (String) -> Unit,
    filtersActions: JobOfferFiltersActions,
    onItemClick: (JobOffer) -> Unit,
) {

    val scope = rememberCoroutineScope()
    // Rejecting HalfExpanded and skipping it means the sheet only moves between Hidden and
    // Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true,
    )

    Scaffold(
        topBar = { JobTopBar(title = stringResource(StringResources.ep_offers_list)) },
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                JobOffersFiltersView(
                    filters = filters,
                    count = filtersCount,
                    actions = filtersActions,
                    dismissAction = { scope.launch { sheetState.hide() } },
                )
            },
            sheetState = sheetState,
            sheetGesturesEnabled = false,
        ) {
            JobOffersContent(
                jobOffersFlow = jobOffersFlow,
                hasActiveFilters = hasActiveFilters,
                searchPhrase = searchPhrase,
                onSearchPhrase = onSearchPhrase,
                showFiltersAction = { filtersActions.onFiltersShow(); scope.launch { sheetState.show() } },
                onItemClick = onItemClick,
            )
        }
    }
    // Enabled only while the sheet is visible, so other back presses go to the normal handling.
    BackHandler(
        enabled = sheetState.isVisible,
        onBack = {
            filtersActions.onFiltersClose()
            scope.launch { sheetState.hide() }
        },
    )
    // Restores the filters whenever the sheet ends up hidden.
    LaunchedEffect(key1 = sheetState, block = {
        snapshotFlow { sheetState.currentValue }
            .collect {
                // The sheet starts Hidden, so the first emission calls onFiltersRestore once on
                // entry; snapshotFlow skips repeated equal values, so there is one call per hide.
                if (it == ModalBottomSheetValue.Hidden) {
                    filtersActions.onFiltersRestore()
                }
            }
    })
}
