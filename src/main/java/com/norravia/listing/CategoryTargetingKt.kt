/*
 * Both extensions copy a category's slug and view type into the ViewTypeStore, one for each
 * category model.
 */
package com.norravia.listing

import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory

fun ViewTypeStore.applyCategory(category: Category) {
    setCategoryViewType(category.slug, category.viewType)
}

fun ViewTypeStore.applySimpleCategory(category: SimpleCategory) {
    setCategoryViewType(category.slug, category.viewType)
}
