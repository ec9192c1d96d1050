/*
 * Streams placed ratings through Paging 3, optionally filtered by deletion state, and mirrors on
 * pageFlow, which starts at 0, the page number the paging source reports through its setPage
 * callback.
 */
package com.norravia.velrafen.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norravia.velrafen.data.source.PlacedRatingPagingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlacedRatingRepository constructor(
    private val dataSourceProvider: PlacedRatingPagingSource.Factory
) {

    private val _pageState = MutableStateFlow(0)
    val pageFlow: StateFlow<Int> = _pageState.asStateFlow()

    private fun createPagingSource(filterByDeleted: Boolean?) =
        dataSourceProvider.create(filterByDeleted, ::setPage)

    /**
     * Pager calls the factory lambda again on each refresh, so every new source gets the same
     * filterByDeleted value.
     */
    fun getPagingData(filterByDeleted: Boolean?) =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 30
            ),
            pagingSourceFactory = { createPagingSource(filterByDeleted) }
        ).flow

    private fun setPage(page: Int) {
        _pageState.value = page
    }
}
