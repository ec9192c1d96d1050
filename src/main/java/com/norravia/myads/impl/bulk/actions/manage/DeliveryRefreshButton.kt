package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import myads.bulk.MyAdBulkUi
import paging.listAppendError

/**
 * Footer shown when appending a page fails.
 */
internal class DeliveryRefreshButton(
    private val items: LazyPagingItems<MyAdBulkUi>
) {
    @Composable
    fun LazyItemScope.renderRefreshButton() {
        listAppendError(
            onRetryClicked = { items.retry() },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
