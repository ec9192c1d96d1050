/*
 * Exposes rating fetching and the per-id rating-view flags to the UI. Fetches run in
 * viewModelScope and push results into the flow from getRatingFlow, and the cached ratings are
 * cleared when the ViewModel is cleared.
 */
package com.norravia.velrafen.ratings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import kotlinx.coroutines.launch
import rating.IsRatingViewUseCase
import rating.ResetRatingViewUseCase
import rating.SetRatingViewUseCase

class RatingViewModel(
    private val userRatingHelper: RatingFetcher,
    private val resetRatingViewUseCase: ResetRatingViewUseCase,
    private val isRatingViewUseCase: IsRatingViewUseCase,
    private val setRatingViewUseCase: SetRatingViewUseCase,
) : ViewModel() {

    fun fetchRatingForUser(userId: String, section: RatingFetchSection, isAdPreview: Boolean, categoryId: String?) {
        // The fetch is cancelled with viewModelScope; its result arrives only through
        // getRatingFlow, not through a return value.
        viewModelScope.launch { userRatingHelper.fetchRating(userId, section, isAdPreview, categoryId) }
    }

    fun getRatingFlow() = userRatingHelper.observeRating()

    /**
     * Hidden means the use case reports the id as not rated.
     */
    fun isRatingViewHidden(id: String) = !isRatingViewUseCase.isRated(id)

    fun resetRatingView(id: String) {
        resetRatingViewUseCase.submitRating(id)
    }

    fun setRatingView(id: String) {
        setRatingViewUseCase.dismissRating(id)
    }

    override fun onCleared() {
        // This clears the helper's rating cache; the rating flow keeps its last value.
        userRatingHelper.clear()
        super.onCleared()
    }
}
