/*
 * Renders a bundle item with 16dp side padding, then a 16dp gap, and marks it selected based on
 * the index passed in.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import vaslist.VasListItem
import java.util.Locale

class HeaderItem(
    private val locale: Locale,
    private val item: VasListItem,
    private val selectedIndex: Int?,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // The item must be a VasItem or the cast throws; selected depends only on selectedIndex
        // being non-null, so an index of 0 still counts as selected.
        renderBundleItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            locale = locale,
            item = item as VasListItem.VasItem,
            selected = selectedIndex != null,
        )

        Spacer(modifier = Modifier.size(16.dp))
    }
}
