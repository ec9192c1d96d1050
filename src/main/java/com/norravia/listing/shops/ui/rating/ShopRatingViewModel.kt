/*
 * Supplies shop-rating data and view binding to the Compose screen. Construction starts a fetch
 * for the saved user id, and the fetcher's observable rating is exposed as ratingFlow. A factory
 * lambda forwards view injection to the injector with a click tracker attached, and clearing the
 * view model clears the fetcher.
 */
package com.norravia.listing.shops.ui.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingFetcher
import com.norravia.velrafen.ratings.RatingViewInjector
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import kotlinx.coroutines.launch

class ShopRatingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val ratingController: RatingViewInjector,
    private val userRatingHelper: RatingFetcher,
    private val tracker: Tracker2
) : ViewModel() {

    /**
     * Lazy, so the lookup happens on first use inside the launched fetch; a missing "userId" entry
     * makes requireNotNull throw there.
     */
    private val userId by lazy { savedStateHandle.loadUserId() }

    val ratingFlow = userRatingHelper.observeRating()

    init {
        loadRatings()
    }

    fun createRatingViewFactory(): (LifecycleOwner, LayoutInflater, ViewGroup, Rating?) -> Unit {
        return { lifecycleOwner, inflater, container, rating ->
            ratingController.injectRatingView(
                lifecycleOwner,
                inflater,
                container,
                rating,
                false,
                true,
                {
                    // Reports a rating_info_click event tagged with its page name each time the
                    // injected view's callback fires.
                    tracker.track("rating_info_click") {
                        pageName("olx_shop_listing")
                    }
                },
                null,
                true
            )
        }
    }

    private fun SavedStateHandle.loadUserId() = requireNotNull(get<String>("userId"))

    fun loadRatings() {
        // Each call starts a new coroutine in viewModelScope, which is cancelled once the view
        // model is cleared.
        viewModelScope.launch {
            userRatingHelper.fetchRating(
                userId,
                RatingFetchSection.SellerProfile,
                false,
                null
            )
        }
    }

    override fun onCleared() {
        userRatingHelper.clear()
        super.onCleared()
    }

    companion object
}
