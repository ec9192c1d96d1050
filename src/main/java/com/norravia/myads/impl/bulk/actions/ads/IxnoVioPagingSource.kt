package com.norravia.myads.impl.bulk.actions.ads

import androidx.paging.PagingSource
import androidx.paging.PagingState
import export.Ad

/** The ads a bulk action applies to, already loaded, as one page. */
internal class IxnoVioPagingSource(private val ads: List<Ad>) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = LoadResult.Page(ads, null, null)
}
