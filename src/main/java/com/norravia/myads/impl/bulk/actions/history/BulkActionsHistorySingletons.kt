/*
 * Holds single shared composable lambdas for the bulk actions history list: the header item, the
 * append loader item, and previews of the filled, empty and error screens. Each val is built once,
 * when the object is first used, so every caller gets the same lambda instance.
 */
package com.norravia.myads.impl.bulk.actions.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import bulkactions.BulkActionResult
import bulkactions.BulkActionsHistoryEntry
import com.norravia.myads.impl.bulk.actions.data.model.BulkActionsHistoryAction
import com.norravia.myads.impl.bulk.actions.data.model.Status
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.flowOf
import app.myads.paging.ListAppendLoader

internal object BulkActionsHistorySingletons {
    internal val historyItemContentLambda: @Composable LazyItemScope.() -> Unit =
        @Composable { HistoryHeader() }

    internal val loaderContentLambda: @Composable LazyItemScope.() -> Unit =
        @Composable { ListAppendLoader(Modifier.fillMaxWidth()) }

    internal val listPreviewLambda: @Composable () -> Unit =
        @Composable {
            // Builds a one-page paging flow with one completed entry, so the screen renders
            // without a data source; the timestamp is taken again each time the lambda runs.
            val historyFlow = flowOf(
                PagingData.from(
                    listOf(
                        BulkActionsHistoryEntry(
                            "1",
                            BulkActionsHistoryAction.AUTO_EXTEND_ENABLE,
                            Status.Completed,
                            OffsetDateTime.now(),
                            BulkActionResult.Statistics(6, 3, 2, 1)
                        )
                    )
                )
            )
            // The second argument is a handler that ignores its input, so interacting with the
            // preview does nothing.
            BulkActionsHistoryScreen(historyFlow, { _ -> })
        }

    internal val contentPreviewLambda: @Composable () -> Unit =
        @Composable { EmptyHistory(Modifier) }

    /**
     * Passes null and an empty retry handler, so the error state shows with no further action.
     */
    internal val retryPreviewLambda: @Composable () -> Unit =
        @Composable { ErrorHistory(Modifier, null, {}) }
}
