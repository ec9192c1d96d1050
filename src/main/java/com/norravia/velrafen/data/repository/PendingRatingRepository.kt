package com.norravia.velrafen.data.repository

/*
 * Written from its caller, PendingRatingsViewModel: the pending ratings, paged by
 * PendingRatingPager, and their total count as the pager last heard it.
 */
class PendingRatingRepository(private val pager: PendingRatingPager) {

    fun pendingRatingsFlow() = pager.pageFlow

    fun pagingDataFlow() = pager.getPagingData()
}
