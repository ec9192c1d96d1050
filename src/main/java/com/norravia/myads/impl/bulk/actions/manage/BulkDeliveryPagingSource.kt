package com.norravia.myads.impl.bulk.actions.manage

import androidx.paging.PagingSource
import androidx.paging.PagingState

/** The ads eligible for bulk delivery (or their details), already loaded, as one page. */
internal class BulkDeliveryPagingSource<T : Any>(private val ads: List<T>) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = LoadResult.Page(ads, null, null)
}
