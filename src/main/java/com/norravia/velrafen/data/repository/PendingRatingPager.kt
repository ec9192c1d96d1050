/*
 * Streams pending ratings through Paging 3 and publishes on pageFlow, which starts at 0, the last
 * page number each paging source reports through the setPage callback it receives.
 */
package com.norravia.velrafen.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norravia.velrafen.data.source.PendingRatingPagingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PendingRatingPager(private val pagingSourceFactory: PendingRatingPagingSource.Factory) {

    private val _pageState = MutableStateFlow(0)
    val pageFlow: StateFlow<Int> = _pageState.asStateFlow()

    private fun createPagingSource() = pagingSourceFactory.create(::setPage)

    /**
     * The first load fetches 30 items, three pages of 10, and later loads fetch 10 each.
     */
    fun getPagingData() = Pager(
        config = PagingConfig(
            pageSize = 10,
            initialLoadSize = 30
        ),
        pagingSourceFactory = { createPagingSource() },
    ).flow

    private fun setPage(page: Int) {
        _pageState.value = page
    }
}
