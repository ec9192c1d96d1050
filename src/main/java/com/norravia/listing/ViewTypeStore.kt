package com.norravia.listing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Holds the list view type (list, grid, gallery) that the user or the category picked. */
interface ViewTypeStore {

    /** The view type in force: the user's choice, else the category's, else [DEFAULT]. */
    val viewTypeFlow: Flow<ListItemType>

    /** The current value of [viewTypeFlow]. */
    val viewType: ListItemType

    /** The user's choice; null forgets it. */
    suspend fun saveViewType(type: ListItemType?)

    /** Forgets both the user's and the category's choice, so the default view type applies. */
    fun clearViewType()

    fun setCategoryViewType(categoryId: String?, viewTypeName: String?)

    companion object {
        /** Grid when neither the user nor the category picked one. */
        val DEFAULT: ListItemType = ListItemType.Grid
    }
}

/** [ViewTypeStore.viewTypeFlow] collected in [scope] from now on; [ViewTypeStore.DEFAULT] until it emits. */
fun ViewTypeStore.createViewTypeFlow(scope: CoroutineScope): StateFlow<ListItemType> =
    viewTypeFlow.stateIn(scope, SharingStarted.Eagerly, ViewTypeStore.DEFAULT)
