/*
 * Renders an info item with 16dp horizontal padding, passing it the given locale, and follows it
 * with a 16dp gap.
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

class LocaleItem(
    private val locale: Locale,
    private val item: VasListItem,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // The item must be a VasInfo; any other subtype makes the cast throw ClassCastException.
        VasInfoItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            locale = locale,
            item = item as VasListItem.VasInfo,
        )

        Spacer(modifier = Modifier.size(16.dp))
    }
}
