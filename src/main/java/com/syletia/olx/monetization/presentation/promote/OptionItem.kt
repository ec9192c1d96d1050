/*
 * Renders a price item with 16dp horizontal padding, then a 24dp gap instead of the 16dp gap used
 * after the other entry kinds here.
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

class OptionItem(
    private val item: VasListItem,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // The cast requires item to be a VasPrice, or it throws.
        VasPriceItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            item = item as VasListItem.VasPrice,
        )

        Spacer(modifier = Modifier.size(24.dp))
    }
}
