/*
 * Adapts NumberedPagingLoader to Paging's PagingSource. It uses page numbers from 0 as keys and
 * loads forward only.
 */
package com.syletia.jobs.belnevex.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import loadresults.idsUnavailableLoadResult

internal open class NumberedPagingSource(
    private val pagingLoader: NumberedPagingLoader,
) : PagingSource<Int, Any>() {
    private var fixedPageSize: Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val pageNumber = params.key ?: 0
        // A null or 0 key counts as a refresh, so the loader fetches its IDs again.
        val isRefresh = pageNumber == 0
        val idsLoaded = pagingLoader.loadIds(isRefresh = isRefresh)
        if (!idsLoaded) return idsUnavailableLoadResult()

        // The first loadSize is reused for every page, so page numbers map to fixed offsets
        // whatever size Paging asks for later.
        val pageSize = fixedPageSize ?: params.loadSize.also { fixedPageSize = it }
        val pageResult = pagingLoader.loadPage(pageNumber, pageSize)
        // A full page gives the next page number and a shorter one ends paging. With 25 IDs at
        // size 10, paging stops after page 2's 5 items.
        return pageResult.fold(
            onSuccess = { items ->
                val nextKey = if (items.size == pageSize) pageNumber + 1 else null
                LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = nextKey,
                )
            },
            onFailure = { throwable ->
                LoadResult.Error(throwable)
            },
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
