/*
 * Shows the paged list of bulk-action errors with its own toolbar title, and starts error tracking
 * once per entry into composition.
 */
package com.norravia.myads.impl.bulk.actions.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.drawable.StringResources
import com.norravia.myads.impl.bulk.actions.errorList.BulkAdActionErrorListScreen
import com.norravia.myads.impl.bulk.actions.errorList.ErrorListViewModel

@Composable
internal fun ErrorListDestination(
    activity: BulkActionsActivity,
    emptyState: MutableState<Boolean>,
    toolbarTitle: MutableState<String?>
) {
    // These writes happen on every recomposition, so this screen keeps reasserting its empty-state
    // flag and title over any other value.
    emptyState.value = false
    toolbarTitle.value = (
        activity.getString(
            StringResources.bulk_ad_actions_error_list_title,
        )
    )
    val viewModel = hiltViewModel<ErrorListViewModel>()

    // The Unit key makes tracking run once when the destination enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackUpdateErrors()
    }

    BulkAdActionErrorListScreen(
        modifier = Modifier.fillMaxSize(),
        errorListFlow = viewModel.pagingData,
    )
}
