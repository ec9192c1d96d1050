/*
 * Pages the signed-in user's pending ratings from RatingsService by offset and limit, mapping each
 * entry to PendingRatingModel with PendingRatingMapper. The Paging library calls load with a key
 * that is an item offset. Each successful page reports the server's total count through
 * totalCountCallback, and Factory lets callers supply that callback for each new source.
 */
package com.norravia.velrafen.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.velrafen.data.model.PendingRatingModel
import ratings.mapping.PendingRatingMapper

class PendingRatingPagingSource(
    private val ratingsService: RatingsService,
    private val brandName: String,
    private val mapper: PendingRatingMapper,
    private val totalCountCallback: (totalCount: Int) -> Unit,
) : PagingSource<Int, PendingRatingModel>() {

    override fun getRefreshKey(state: PagingState<Int, PendingRatingModel>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PendingRatingModel> {
        val offset = params.key ?: 0
        val limit = params.loadSize

        val response = try {
            ratingsService.getPendingRatings(brandName, offset, limit)
        } catch (e: Throwable) {
            // A failed request returns LoadResult.Error before the callback runs, so the total is
            // only reported for successful pages.
            return LoadResult.Error(e)
        }
        totalCountCallback(response.totalCount)

        val nextOffset = offset + limit
        val ratings = response.entries.map { mapper.toModel(it) }

        // Keys are item positions, so the previous page starts limit items back and is clamped to
        // 0: offset 40 with limit 20 gives 20, and offset 10 gives 0.
        val prevKey = when {
            offset == 0 -> null
            offset >= limit -> offset - limit
            else -> 0
        }

        val nextKey = if (response.totalCount > nextOffset) nextOffset else null

        return LoadResult.Page(
            data = ratings,
            prevKey = prevKey,
            nextKey = nextKey,
        )
    }

    interface Factory {
        fun create(totalCountCallback: (totalCount: Int) -> Unit): PendingRatingPagingSource
    }
}
