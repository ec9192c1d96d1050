/*
 * Renders the bulk-action history list as a navigation destination. On each composition it writes
 * the overview title into the shared searchText state, obtains a HistoryViewModel and passes that
 * view model's paging flow to the history screen. Tapping an entry hands the NavController, the
 * view model and the entry to the activity, which opens the detail.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.norravia.myads.impl.bulk.actions.BulkActionsDestination
import com.norravia.myads.impl.bulk.actions.history.BulkActionsHistoryScreen
import com.norravia.myads.impl.bulk.actions.history.HistoryViewModel

/**
 * Navigation destination for Bulk Actions History screen.
 * Displays the history/log of bulk action sessions.
 */
internal class BulkActionsHistoryDestination(
    private val activity: BulkActionsActivity,
    private val navController: NavController,
    private val searchText: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val overview = activity.getString(BulkActionsDestination.OverviewDestination.titleRes)
        // This is written during composition, so every recomposition resets searchText to the
        // title, and a destination that writes its own value replaces it when shown.
        searchText.value = overview
        // hiltViewModel scopes the view model to the current back stack entry, so the same
        // instance survives recomposition and is cleared when the entry is popped.
        val viewModel = hiltViewModel<HistoryViewModel>()
        LaunchedEffect(Unit) {
            viewModel.pagingData
        }
        BulkActionsHistoryScreen(
            historyFlow = viewModel.pagingDataFlow,
            onClick = { historyEntry ->
                activity.openHistoryDetail(
                    navController,
                    viewModel,
                    historyEntry
                )
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
