package com.norravia.listing.favorites.compose.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.ObservedAdsRepository
import favorites.login.FavoritesCallPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The favourites tab (written from FavoritesTabContent): whether the login wall stands in front of
 * the saved ads and searches (the favourites call policy refuses), checked again each time the tab
 * starts and after a login; the tab's login taps and page changes are tracked.
 */
class FavoritesTabContentViewModel(
    private val favoritesCallPolicy: FavoritesCallPolicy,
    private val observedAdsRepository: ObservedAdsRepository,
    private val observedSearches: ObservedAdsDataSource,
    private val tracker: Tracker2,
) : ViewModel() {

    private val showLoginWall = MutableStateFlow(!favoritesCallPolicy.execute())

    /** True while the login wall is shown. */
    fun loggedInFlow(): StateFlow<Boolean> = showLoginWall.asStateFlow()

    fun onStart() {
        showLoginWall.value = !favoritesCallPolicy.execute()
    }

    /** After a login the wall is checked again and the saved ads and searches are fetched. */
    fun onLoggedIn() {
        onStart()
        if (showLoginWall.value) return
        viewModelScope.launch {
            observedAdsRepository.refreshObserved()
            observedSearches.fetchObserved()
        }
    }

    fun trackLoginClick() {
        tracker.trackEvent("favourite_login_click")
    }

    /** Page 0 is the saved ads, page 1 the saved searches. */
    fun trackPageChange(page: Int) {
        tracker.trackPage(if (page == 0) "observed_ads" else "observed_searches")
    }
}
