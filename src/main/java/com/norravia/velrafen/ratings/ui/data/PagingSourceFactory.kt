/*
 * Creates a new RatingDashboardPagingSource each time it is called as a function, handing every
 * source the same rating, filter, user, storage, loading-state flow, use case and sunset phase.
 * The two cache maps are created once per factory and passed by reference, so ad and buyer lookups
 * stored by one source are still there for the next source after a refresh.
 */
package com.norravia.velrafen.ratings.ui.data

import androidx.paging.PagingSource
import com.norravia.velrafen.ratings.AdDetails
import com.norravia.velrafen.ratings.BuyerProfileInfo
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingStorage
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.ui.RatingDashboardViewState
import com.norravia.velrafen.ratings.ui.ReviewFilter
import com.norravia.velrafen.ratings.usecase.ReviewsFetchUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class PagingSourceFactory(
    private val rating: Rating,
    private val countryCode: String,
    private val userId: String,
    private val helper: RatingStorage,
    private val loadingState: MutableStateFlow<RatingDashboardViewState>,
    private val reviewsFetchUseCase: ReviewsFetchUseCase,
    private val selectedFilter: ReviewFilter,
    private val sunsetPhase: OldRatingSunsetPhase?
) : () -> PagingSource<Int, RatingDashboardItem> {
    // Shared by every paging source this factory creates
    private val adDetailsCache = mutableMapOf<String, AdDetails>()
    private val buyerProfileCache = mutableMapOf<String, BuyerProfileInfo>()

    /**
     * Each call returns a fresh source because Paging asks for a new PagingSource for every
     * generation, and only the caches carry over between them.
     */
    override fun invoke(): PagingSource<Int, RatingDashboardItem> {
        return RatingDashboardPagingSource(
            rating,
            selectedFilter,
            countryCode,
            userId,
            helper,
            loadingState,
            adDetailsCache,
            buyerProfileCache,
            reviewsFetchUseCase,
            sunsetPhase
        )
    }
}
