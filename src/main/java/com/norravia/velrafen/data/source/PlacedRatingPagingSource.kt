/*
 * Pages the user's placed ratings the same way PendingRatingPagingSource does, but forwards
 * filterByDeleted, fixed when Factory.create builds the source, to every request. Each successful
 * load passes the server's total to totalCountCallback and maps entries with PlacedRatingMapper.
 */
package com.norravia.velrafen.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.velrafen.data.model.PlacedRatingModel
import ratings.mapping.PlacedRatingMapper

class PlacedRatingPagingSource(
    private val ratingsService: RatingsService,
    private val brandName: String,
    private val mapper: PlacedRatingMapper,
    private val filterByDeleted: Boolean?,
    private val totalCountCallback: (totalCount: Int) -> Unit,
) : PagingSource<Int, PlacedRatingModel>() {

    override fun getRefreshKey(state: PagingState<Int, PlacedRatingModel>): Int? {
        // Refresh restarts from the key before the page nearest the scroll anchor; with no anchor
        // it returns null and load falls back to offset 0.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PlacedRatingModel> {
        val offset = params.key ?: 0
        val limit = params.loadSize

        val response = try {
            ratingsService.getPlacedRatings(brandName, offset, limit, filterByDeleted)
        } catch (e: Throwable) {
            return LoadResult.Error(e)
        }
        totalCountCallback(response.totalCount)

        val nextOffset = offset + limit
        val ratings = response.entries.map { mapper.toModel(it) }

        val prevKey = when {
            offset == 0 -> null
            offset >= limit -> offset - limit
            else -> 0
        }

        // Paging stops once no items remain past this page: total 45, offset 20 and limit 20 give
        // nextKey 40, while offset 40 gives nextOffset 60, and 45 is not above 60, so nextKey is
        // null.
        val nextKey = if (response.totalCount > nextOffset) nextOffset else null

        return LoadResult.Page(
            data = ratings,
            prevKey = prevKey,
            nextKey = nextKey,
        )
    }

    interface Factory {
        fun create(
            filterByDeleted: Boolean?,
            totalCountCallback: (totalCount: Int) -> Unit,
        ): PlacedRatingPagingSource
    }
}
