package com.norravia.listing

import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory

/**
 * Hands a chosen category's view type (list, grid, gallery) to the view type store (written from
 * AdsListController, its caller).
 */
object CandidateProfileBindingBase {
    fun setSimpleCategory(viewTypeStore: ViewTypeStore, category: SimpleCategory) {
        viewTypeStore.setCategoryViewType(category.id, category.viewType)
    }

    fun setCategory(viewTypeStore: ViewTypeStore, category: Category) {
        viewTypeStore.setCategoryViewType(category.id, category.viewType)
    }
}
