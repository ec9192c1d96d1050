/*
 * Renders bulk ad action progress by collecting a StateFlow and switching on its UiState variant.
 * Loading shows a centered spinner. Error turns the throwable into an error view whose retry calls
 * onRetry. InProgress shows a scrollable progress block above a fixed button back to my ads.
 * Completed hands off to the completed composable along with the navigation and error-list
 * callbacks. The caller's modifier goes on the outer container in every branch except Completed,
 * where it is applied to the child together with a weight. The callbacks are only passed through,
 * and no state is kept here beyond the collected flow value.
 */
package com.norravia.myads.impl.bulk.actions.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.R
import ui.error.toOlxError
import app.myads.bulkstatus.BulkAdActionStatusInProgress
import app.myads.bulkstatus.BulkAdActionStatusCompleted
import app.ui.OlxError
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.components.primaryIconButton
import kotlinx.coroutines.flow.StateFlow

@Composable
fun BulkAdActionStatusScreen(
    stateFlow: StateFlow<BulkAdActionStatusUiState>,
    onRetry: () -> Unit,
    onHistoryClick: () -> Unit,
    onCheckErrorList: (BulkAdActionCompletedState.Errors) -> Unit,
    onMyAdsNavigation: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and the latest value is shown when
    // the screen becomes visible again.
    val state by stateFlow.collectAsStateWithLifecycle()

    // Binding the value to a local lets the is-branches smart cast it, which a delegated property
    // cannot do.
    when (val contentState = state) {
        BulkAdActionStatusUiState.Loading -> Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator()
        }
        is BulkAdActionStatusUiState.Completed -> Column {
            // weight(1f) makes the completed content fill the column's remaining height.
            BulkAdActionStatusCompleted(
                state = contentState,
                modifier = modifier.weight(1f),
                onMyAdsNavigation = onMyAdsNavigation,
                onCheckErrorList = onCheckErrorList
            )
        }

        is BulkAdActionStatusUiState.Error -> OlxError(error = contentState.throwable.toOlxError(onRetry), modifier = modifier)
        is BulkAdActionStatusUiState.InProgress -> Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = modifier
        ) {
            // verticalScroll comes before the padding, so the padding scrolls with the content.
            // weight(1f) lets this block take the free space, which keeps the button pinned below
            // it.
            BulkAdActionStatusInProgress(
                progress = contentState.progress,
                onHistoryClick = onHistoryClick,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = 54.dp,
                        bottom = 16.dp,
                        start = 16.dp,
                        end = 16.dp
                    )
                    .weight(1f),
            )

            // The button sits outside the scrolling area, so it stays visible however long the
            // progress content is.
            primaryIconButton(
                onClick = onMyAdsNavigation,
                text = stringResource(R.string.bulk_delivery_status_cta),
                variant = ButtonVariant.BIG,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
    }
}
