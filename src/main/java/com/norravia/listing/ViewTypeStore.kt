package com.norravia.listing

/** Holds the list view type (list, grid, gallery) that the user or the category picked. */
interface ViewTypeStore {

    /** Forgets both the user's and the category's choice, so the default view type applies. */
    fun clearViewType()

    fun setCategoryViewType(categoryId: String?, viewTypeName: String?)
}
