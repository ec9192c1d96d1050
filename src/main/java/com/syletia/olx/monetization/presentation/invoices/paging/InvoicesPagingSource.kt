/*
 * Loads a user's invoices page by page from the monetization API, starting at page 1, and mirrors
 * each load's outcome into a state flow so the screen can show loading, success or error beside
 * the paged list.
 */
package com.syletia.olx.monetization.presentation.invoices.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syletia.olx.monetization.domain.model.Invoices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.monetization.api.MonetizationApi
import app.monetization.model.Invoice

internal class InvoicesPagingSource(
    private val monetizationApi: MonetizationApi,
    private val userId: String,
) : PagingSource<Int, Invoice>() {
    private val mutableState = MutableStateFlow<InvoicesState>(InvoicesState.Loading)
    val state: StateFlow<InvoicesState> = mutableState.asStateFlow()

    /**
     * Returning null makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Invoice>) = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Invoice> {
        val page = params.key ?: 1
        // Only a first-page load resets the state to Loading, so appending later pages leaves the
        // shown list in place.
        if (page == 1) {
            mutableState.value = InvoicesState.Loading
        }
        return try {
            val result = monetizationApi.getInvoices(userId, page).items
            // An empty page ends paging; for example, a page 3 with items gives nextKey 4.
            val nextKey = if (result.isEmpty()) null else page + 1
            mutableState.value = InvoicesState.Success
            LoadResult.Page(data = result, prevKey = null, nextKey = nextKey)
        } catch (t: Throwable) {
            mutableState.value = InvoicesState.Error(t)
            LoadResult.Error(t)
        }
    }
}
