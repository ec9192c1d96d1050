/*
 * Shows the full-width append error row for the paged ad list, and pressing retry asks the paging
 * items to retry the failed load.
 */
package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import myads.bulk.MyAdBulkUi
import app.myads.paging.ListAppendError

internal class DeliveryRefreshButton(
    private val items: LazyPagingItems<MyAdBulkUi>
) {
    @Composable
    fun LazyItemScope.renderRefreshButton() {
        ListAppendError(
            onRetry = { items.retry() },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
