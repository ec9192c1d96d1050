package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.widget2.WidgetEntryNode
import repositories.SelectRepository

/**
 * The nodes under [selectedItem] (the tree's roots when nothing is selected), from the repository,
 * in one page (written from SelectNavigationFragment's Pager).
 */
class DesignSystemPagingSource(
    private val selectedItem: WidgetEntryNode,
    private val repository: SelectRepository,
) : PagingSource<Int, WidgetEntryNode>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WidgetEntryNode> = try {
        val items = if (selectedItem.key.isEmpty()) repository.getInitialItems() else repository.getChildren(selectedItem.key)
        LoadResult.Page(items, prevKey = null, nextKey = null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, WidgetEntryNode>): Int? = null
}
