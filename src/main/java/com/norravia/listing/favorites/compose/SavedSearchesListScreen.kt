/*
 * Shows a paged list of saved searches from ElviRioViewModel and routes the model's one-off events
 * to the caller's callbacks. Events are collected with the lifecycle: Error shows the default
 * error snackbar, while NavigateToSearch and ShowSearch pass their fields on to onNavigateToSearch
 * and onShowUserAds. The body picks a view from the paging append state and the model's loading
 * flag: a spinner, the list, an empty screen or a retryable error. Search clicks and refreshes go
 * back to the model, and removals go to the caller.
 */
package com.norravia.listing.favorites.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.ScrollableOlxError
import com.norravia.listing.favorites.search.ElviRio
import com.norravia.listing.favorites.search.ElviRioViewModel
import com.norravia.ui.view.OlxErrorGeneric
import kotlinx.coroutines.flow.Flow
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems
import resources.R

/**
 * With its defaults it runs on a Hilt-provided model with no-op callbacks, and a null
 * listEventsFlow is handed to the list as its scrollToTop value.
 */
@Composable
fun SavedSearchesListScreen(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    model: ElviRioViewModel = hiltViewModel(),
    listEventsFlow: Flow<Unit>? = null,
    onNavigateToSearch: (String, Int?) -> Unit = { _, _ -> },
    onShowUserAds: (String, String?, Boolean) -> Unit = { _, _, _ -> },
    onSearchRemove: (ElviRio) -> Unit = {},
) {
    // The context is read here during composition because the collector lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current

    LifecycleFlowCollector(flow = model.eventsFlow) { event ->
        when (event) {
            is ElviRioViewModel.UiEvent.Error -> scaffoldState.snackbarHostState.showSnackbar(
                context.getString(R.string.error_default)
            )

            is ElviRioViewModel.UiEvent.NavigateToSearch -> onNavigateToSearch(
                event.searchId, event.lastSeenId
            )

            is ElviRioViewModel.UiEvent.ShowSearch -> onShowUserAds(
                event.userId,
                event.userUUID,
                event.isBusiness
            )
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        val searchesFlow = model.searchesData.collectAsLazyPagingItems()
        val isLoading = model.loadingStateFlow.collectAsStateWithLifecycle()

        // Loading comes first, so while either flag is true the spinner replaces the list, even
        // when items are already loaded.
        if (searchesFlow.isAppendLoading || isLoading.value) {
            ProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            // This when has no else branch, so if none of the append checks holds, the box renders
            // nothing.
            when {
                searchesFlow.isAppendEndWithItems || searchesFlow.isAppendingWithItems -> {
                    // Here a refresh calls the model's resetFilters rather than refreshing the
                    // paging items directly.
                    SavedSearchesList(
                        modifier = Modifier.fillMaxHeight(),
                        savedSearches = searchesFlow,
                        scrollToTop = listEventsFlow,
                        onSearchClick = model::onSearchClick,
                        onSearchRemove = onSearchRemove,
                        onRefresh = model::resetFilters
                    )
                }
                searchesFlow.isAppendEndEmpty -> {
                    SavedSearchesEmptyScreen()
                }

                searchesFlow.isAppendError -> {
                    // The button calls retry on the paging items, which repeats the failed load.
                    ScrollableOlxError(
                        error = OlxErrorGeneric(
                            onButtonClick = { searchesFlow.retry() }
                        )
                    )
                }
            }
        }
    }
}
