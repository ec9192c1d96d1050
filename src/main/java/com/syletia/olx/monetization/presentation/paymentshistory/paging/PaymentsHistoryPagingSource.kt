/*
 * Loads user payments by offset for Paging and mirrors each load's outcome in loadStateFlow, which
 * the view model observes.
 */
package com.syletia.olx.monetization.presentation.paymentshistory.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.syletia.olx.monetization.domain.model.UserPayment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.monetization.api.MonetizationApi

class PaymentsHistoryPagingSource( private val monetizationApi: MonetizationApi ) : PagingSource<Int, UserPayment>() {
    
    private val loadState = MutableStateFlow<PagingState>(PagingState.Initial)
    val loadStateFlow = loadState.asStateFlow()
    
    /**
     * Returning null makes every refresh start again from offset 0.
     */
    override fun getRefreshKey(state: androidx.paging.PagingState<Int, UserPayment>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserPayment> {
        // The key holds the offset of the previous page; the next offset adds the load size
        val page = params.key?.plus(params.loadSize) ?: 0

        // Only first-page loads report Initial; appends keep the earlier Content state while
        // loading.
        if(page == 0) {
            loadState.value = PagingState.Initial
        }

        return try {
            val payments = monetizationApi.getUserPayments(offset = page, limit = params.loadSize).payments
            // With loadSize 20, a 20-item page at offset 0 gives nextKey 0, so the next load asks
            // for offset 20; a 13-item page gives null and ends the list.
            val nextKey = if (payments.isNotEmpty() && payments.size >= params.loadSize) page else null
            loadState.value = PagingState.Content
            LoadResult.Page(data = payments, prevKey = null, nextKey = nextKey)
        } catch (e: Throwable) {
            loadState.value = PagingState.Error(e)
            LoadResult.Error(e)
        }
    }

}
