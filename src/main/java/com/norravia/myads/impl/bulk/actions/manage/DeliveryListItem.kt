/*
 * Renders one paged ad as a bulk card inside a lazy list, wiring the card's callbacks to the
 * handlers given at construction. The class keeps the paging items and handlers, so a list builder
 * calls renderItem for each index from an item scope.
 */
package com.norravia.myads.impl.bulk.actions.manage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import myads.bulk.MyAdBulkUi
import bulkcard.adBulkCard
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.DeliveryMethodType

internal class DeliveryListItem(
    private val items: LazyPagingItems<MyAdBulkUi>,
    private val onFirstAction: (MyAdBulkUi) -> Unit,
    private val onSecondAction: (MyAdBulkUi) -> Unit,
    private val onTypeAction: (
        MyAdBulkUi,
        DeliveryMethodType
    ) -> Unit,
    private val isDeliveryEnabled: Boolean,
    private val onDeliveryChange: (MyAdBulkUi, DeliveryMethodType) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Reading through LazyPagingItems tells the paging library that this position was
        // accessed, which can start loading further pages.
        val item = items[index]

        // A null item (a placeholder not yet loaded) renders nothing, leaving the slot empty until
        // its page arrives.
        item?.let { ad ->
            adBulkCard(
                item = ad,
                onUpdateFirstAction = { onFirstAction(ad) },
                onUpdateSecondaryAction = { onSecondAction(ad) },
                onUpdateTypeAction = { _, type ->
                    onTypeAction(ad, type)
                },
                isDeliveryEnabled = isDeliveryEnabled,
                onDeliveryChange = onDeliveryChange,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .fillMaxWidth()
            )
        }
    }
}
