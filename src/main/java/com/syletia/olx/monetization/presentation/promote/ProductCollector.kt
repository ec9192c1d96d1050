/*
 * Turns each emitted list of visible lazy-list item infos into product notifications by mapping
 * every info back to its entry in options.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.syletia.olx.monetization.domain.model.Vases
import kotlinx.coroutines.flow.FlowCollector
import vaslist.VasListItem

// Reports each product once, the first time one of its list items is emitted.
private class ProductCollector(
    private val options: List<VasListItem>,
    private val seen: MutableSet<Vases.Product2>,
    private val onSelect: (Vases.Product2) -> Unit,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        for (info in value) {
            // info.index must be a valid position in options; only bundle sections and categories
            // yield a product, and all other entries are skipped.
            val product = when (val item = options[info.index]) {
                is VasListItem.VasBundleSection -> item.product
                is VasListItem.VasCategory -> item.category.product
                else -> null
            }
            // seen.add is true only for a product not yet in the set, so a product already added
            // there, for example by a ProductItem given the same set, is never reported.
            if (product != null && seen.add(product)) onSelect(product)
        }
    }
}
