/*
 * Draws one list entry as, in this order, an 8dp full-width strip in the background token colour,
 * a 24dp gap, a badge with 16dp side padding and a closing 16dp gap.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import vaslist.VasListItem

class DividerItem(
    private val item: VasListItem,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        Spacer(
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth()
                .background(getTokens().colors.background),
        )

        Spacer(modifier = Modifier.size(24.dp))

        // The cast requires the wrapped item to be a VasBadge; any other VasListItem subtype
        // throws ClassCastException when this entry composes.
        VasBadgeItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            item = item as VasListItem.VasBadge,
        )

        Spacer(modifier = Modifier.size(16.dp))
    }
}
