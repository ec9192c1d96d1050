package com.norravia.myads.impl.bulk.actions.manage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import export.Ad

/** The ads eligible for bulk delivery, already loaded, as one page. */
internal class BulkDeliveryPagingSource(private val ads: List<Ad>) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = LoadResult.Page(ads, null, null)
}
