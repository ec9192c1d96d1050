/*
 * Keeps the listing view type from two sources: a user selection and a value derived from a
 * category. viewTypeFlow prefers the selection, falls back to the category value, and uses DEFAULT
 * when both are null. The synchronous viewType reads a lazily built StateFlow that
 * createViewTypeFlow creates on a scope using the IO dispatcher.
 */
package com.norravia.listing

import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class ViewTypeManagerImpl(dispatchers: AppCoroutineDispatchers) : ViewTypeStore {
    private val scope = CoroutineScope(dispatchers.io)
    private val lazyViewTypeFlow = lazy { createViewTypeFlow(scope) }
    val paramViewType = MutableStateFlow<ListItemType?>(null)
    val selectedViewType = MutableStateFlow<ListItemType?>(null)

    /**
     * For example, with no selection and a category type set, the category type is emitted. A
     * saved selection overrides it until clearViewType runs.
     */
    override val viewTypeFlow: Flow<ListItemType> =
        combine(selectedViewType, paramViewType) { type1, type2 ->
            type1 ?: type2 ?: ViewTypeStore.DEFAULT
        }

    override suspend fun saveViewType(type: ListItemType?) {
        selectedViewType.value = type
    }

    /**
     * Clearing both sources makes the combined flow fall back to DEFAULT.
     */
    override fun clearViewType() {
        paramViewType.value = null
        selectedViewType.value = null
    }

    override fun setCategoryViewType(categoryId: String?, viewTypeName: String?) {
        paramViewType.value = ListItemType.parseListItemType(categoryId, viewTypeName)
    }

    /**
     * The first read builds the lazy flow, and later reads reuse the same StateFlow.
     */
    override val viewType: ListItemType
        get() = getLazyViewTypeFlow().value

    fun getLazyViewTypeFlow(): StateFlow<ListItemType> {
        return lazyViewTypeFlow.value
    }
}
