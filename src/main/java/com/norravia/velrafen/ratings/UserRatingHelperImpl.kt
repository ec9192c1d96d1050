/*
 * Fetches a user's rating on the IO dispatcher and publishes it through a state flow that starts
 * at null. Before fetching it checks the rating flag, ad-preview mode and the allowed categories.
 * A successful result is cached by user and section before it is published, and a failure
 * publishes null.
 */
package com.norravia.velrafen.ratings

import com.norravia.velrafen.ratings.usecase.RatingCategoriesUseCase
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import com.norravia.velrafen.ratings.usecase.RatingFetchUseCase
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import sellerrating.SellerRatingCache

class UserRatingHelperImpl(
    private val countryCode: String,
    private val ratingEnabled: Boolean,
    private val categoriesUseCase: RatingCategoriesUseCase,
    private val fetchUseCase: RatingFetchUseCase,
    private val ratingTrackingHelper: SellerRatingCache,
    private val dispatchers: AppCoroutineDispatchers,
) : RatingFetcher {

    /**
     * Only fetchRating writes this flow, and callers observe a read-only view of it.
     */
    private val mutableRating = MutableStateFlow<Rating?>(null)
    private val ratingFlow = mutableRating.asStateFlow()

    override suspend fun fetchRating(userId: String, section: RatingFetchSection, isAdPreview: Boolean, categoryId: String?, ): Unit = withContext(dispatchers.io) {
        val showRating = shouldShowRating(isAdPreview, categoryId)
        // A skipped fetch leaves the previous value in the flow unchanged.
        if (!showRating) return@withContext

        val params = RatingFetchUseCase.Params(userId, countryCode, section)
        fetchUseCase.execute(params).onSuccess {
            // The cache is written before the flow, so collectors that read the cache on emission
            // find the new rating.
            ratingTrackingHelper.putRating(userId, section.apiValue, it)
            mutableRating.value = it
        }.onFailure {
            // A failed fetch replaces any earlier rating with null.
            mutableRating.value = null
        }
    }

    override fun observeRating(): StateFlow<Rating?> = ratingFlow

    override fun clear() {
        // Only the cache is emptied; mutableRating keeps its current value.
        ratingTrackingHelper.clearRatings()
    }

    /**
     * The checks run in order: disabled or preview returns false, and a null category returns true
     * without any category lookup. Otherwise the category must be in the country's list; a failed
     * lookup or null list returns false.
     */
    private suspend fun shouldShowRating(isAdPreview: Boolean, categoryId: String?) = when {
        !ratingEnabled -> false
        isAdPreview -> false
        categoryId == null -> true
        else -> {
            categoriesUseCase.execute(RatingCategoriesUseCase.Params(countryCode)).getOrNull()?.categories?.contains(categoryId) ?: false
        }
    }
}
