/*
 * Pages ratings received by a user, choosing on each load between the signed-in user's protected
 * endpoint and the public endpoint for another user. The filters are mutable properties read on
 * every load, so they should be set before loading starts; values set after pages have loaded only
 * affect later loads. Unlike the other rating sources, this one reports no total count.
 */
package com.norravia.velrafen.data.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.velrafen.data.model.ReceivedRatingModel
import ratings.mapping.ReceivedRatingMapper

class ReceivedRatingPagingSource(
    private val ratingsService: RatingsService,
    private val brandName: String,
    private val mapper: ReceivedRatingMapper,
) : PagingSource<Int, ReceivedRatingModel>() {

    /**
     * Null selects the signed-in user's own received ratings, and a UUID selects that user's
     * public ratings.
     */
    var userUuid: String? = null
    var filterByDeleted: Boolean? = null
    var filterByStars: Int? = null

    override fun getRefreshKey(state: PagingState<Int, ReceivedRatingModel>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReceivedRatingModel> {
        val offset = params.key ?: 0
        val limit = params.loadSize

        val response = try {
            fetchRatings(
                userUuid = userUuid,
                offset = offset,
                limit = limit,
                filterByDeleted = filterByDeleted,
                filterByStars = filterByStars,
            )
        } catch (e: Throwable) {
            return LoadResult.Error(e)
        }

        val nextOffset = offset + limit
        val ratings = response.entries.map { mapper.toModel(it) }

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

    /**
     * filterByDeleted is only sent on the own-ratings call; with a userUuid it is dropped, and
     * only filterByStars narrows the results. Both branches return ReceivedRatingResponse, so load
     * handles them the same way.
     */
    private suspend fun fetchRatings(
        userUuid: String?,
        offset: Int,
        limit: Int,
        filterByDeleted: Boolean?,
        filterByStars: Int?,
    ) = if (userUuid == null) {
        ratingsService.getReceivedRatings(
            siteCode = brandName,
            offset = offset,
            limit = limit,
            filterByDeleted = filterByDeleted,
            filterByStars = filterByStars,
        )
    } else {
        ratingsService.getPublicReceivedRatings(
            siteCode = brandName,
            userUUID = userUuid,
            offset = offset,
            limit = limit,
            filterByStars = filterByStars,
        )
    }
}
