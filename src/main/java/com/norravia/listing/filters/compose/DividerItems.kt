package com.norravia.listing.filters.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The items as list rows with a divider between each two (written from MultiParamChooserScreen's call). */
fun <T> LazyListScope.dividerItems(items: List<T>, itemContent: @Composable LazyItemScope.(T) -> Unit) {
    itemsIndexed(items) { index, item ->
        itemContent(item)
        if (index < items.lastIndex) {
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
