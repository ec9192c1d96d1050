/*
 * Streams received ratings through Paging 3, setting an optional user, deletion filter and star
 * filter on each paging source before Pager uses it.
 */
package com.norravia.velrafen.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.norravia.velrafen.data.source.ReceivedRatingPagingSource
import tracking.TrackerSession

class ReceivedRatingRepository constructor(private val dataSourceProvider: TrackerSession<ReceivedRatingPagingSource>) {
    /**
     * The first load is 30 items, then pages of 10, and each refresh builds a new source with the
     * same three filters.
     */
    fun getPagingData(
        userUuid: String?,
        filterByDeleted: Boolean?,
        filterByStars: Int?
    ) = Pager(
        config = PagingConfig(
            pageSize = 10,
            initialLoadSize = 30
        ),
        pagingSourceFactory = {
            createPagingSource(
                userUuid,
                filterByDeleted,
                filterByStars
            )
        }
    ).flow

    private fun createPagingSource(
        userUuid: String?,
        filterByDeleted: Boolean?,
        filterByStars: Int?
    ): ReceivedRatingPagingSource {
        // The object from get() is itself the paging source, and its filter fields are set here
        // before it goes back to Pager.
        val receivedRatingPagingSourceFactory = dataSourceProvider.get()
        receivedRatingPagingSourceFactory.userUuid = userUuid
        receivedRatingPagingSourceFactory.filterByDeleted = filterByDeleted
        receivedRatingPagingSourceFactory.filterByStars = filterByStars
        return receivedRatingPagingSourceFactory
    }
}
