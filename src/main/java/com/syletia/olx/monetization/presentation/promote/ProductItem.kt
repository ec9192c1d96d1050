/*
 * Renders a category entry with 16dp side padding and a 16dp gap, adapting the caller's callbacks:
 * the two-argument action is narrowed to one argument, and each selection also records the product
 * in the seen set.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.olx.monetization.domain.model.Vases
import vaslist.VasListItem
import java.util.Locale

class ProductItem(
    private val locale: Locale,
    private val item: VasListItem,
    private val selectedIndex: Int?,
    private val onClick: (Vases.Product2) -> Unit,
    private val onAction: (Vases.Product2, VasCategory?) -> Unit,
    private val onSelect: (Vases.Product2) -> Unit,
    private val seen: MutableSet<Vases.Product2>,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Wraps onAction so the category argument is always null; keying remember on onAction
        // keeps the same lambda across recompositions until the callback itself changes.
        val onAction = remember(onAction) { { product: Vases.Product2 -> onAction(product, null) } }
        // Marks the product as seen, then always forwards the selection.
        val onSelect = remember(onSelect) {
            { product: Vases.Product2 ->
                if (product !in seen) {
                    seen.add(product)
                }
                onSelect(product)
            }
        }

        // The item must be a VasCategory or the cast throws; selected is true whenever
        // selectedIndex is non-null, including an index of 0.
        VasCategoryItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            locale = locale,
            item = item as VasListItem.VasCategory,
            selected = selectedIndex != null,
            onClick = onClick,
            onAction = onAction,
            onSelect = onSelect,
        )

        Spacer(modifier = Modifier.size(16.dp))
    }
}
