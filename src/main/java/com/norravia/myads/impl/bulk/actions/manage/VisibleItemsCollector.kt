/*
 * Takes the first visible index from a flow and passes the loaded ads now on screen to a callback.
 */
package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems
import myads.bulk.MyAdBulkUi
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleItemsCollector(
    private val listState: LazyListState,
    private val items: LazyPagingItems<MyAdBulkUi>,
    private val onVisibleItems: (List<MyAdBulkUi>) -> Unit
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        return emitVisibleItems(value)
    }

    // Reports the loaded items currently visible, starting at the first visible index.
    private fun emitVisibleItems(value: Int) {
        val end = listState.layoutInfo.visibleItemsInfo.size + value
        val snapshot = items.itemSnapshotList
        // Example: first index 10 with 5 visible entries gives end 15, reported only if the
        // snapshot has at least 15 slots; null placeholders among indices 10 to 14 are dropped.
        if (value >= 0 && end - 1 < snapshot.size) {
            onVisibleItems(snapshot.subList(value, end).filterNotNull())
        }
    }
}
