/*
 * Backs a seller's profile screen with a `ViewModel`. It loads the profile, the ad total, the
 * rating and the badges in parallel into one `UiState`, and it pages through the seller's ads. It
 * also toggles favourites for single ads and for the seller, tracking each toggle and reporting
 * the result as a snackbar event. Reading `uiState` for the first time starts the profile load.
 * `toggleFavoriteUser` works only once that load has produced a `Loaded` state, because the
 * seller's saved-search id is kept inside that state.
 */
package com.norravia.listing.userads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.ListingApi
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsDataSource
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.userads.response.UserProfile
import com.norravia.velrafen.badges.BadgeRepository
import com.norravia.velrafen.ratings.RatingFetcher
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import core.util.FeatureFlagHelper
import core.util.UserSession
import tracking.putAd as trackAd
import dl.trackAdUser
import ads.CurrentAdsController
import attributes.setAdListSource
import attributes.setAdPosition
import com.norravia.listing.favorites.search.setSearchId
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import paging.InvalidatingPagingSourceFactory

/**
 * `isBusinessUser` is used only as an attribute when tracking a favourite-ad click.
 */
internal class UserAdsViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRatingHelper: RatingFetcher,
    private val userBadgesHelper: BadgeRepository,
    private val listingApiService: ListingApi,
    private val pagingSourceFactory: UserAdsPagingSource.Factory,
    private val observedAdsManager: ObservedAdsRepository,
    private val valteVelManager: ObservedAdsDataSource,
    private val tracker: Tracker2,
    private val featureFlagHelper: FeatureFlagHelper,
    private val currentAdsController: CurrentAdsController,
    private val userSession: UserSession,
    private val isBusinessUser: Boolean,
    val btrLoader: BtrLoader,
    val showFavoritesLoginWall: ShowFavoritesLoginWall,
) : ViewModel() {

    /**
     * Construction fails with `IllegalArgumentException` when the saved state has no `userId`
     * entry.
     */
    val userId: String = requireNotNull(savedStateHandle["userId"])

    // Observation changes, passed on only while the user is logged out.
    val observedEvents =
        merge(
            observedAdsManager.observedIds.filter { it.isObserved },
            valteVelManager.observedState.filter { it.observed }
        )
            .filterNot { userSession.isLoggedIn() }

    /**
     * Collected eagerly so that `toggleAdObserved` can read a current set synchronously. Until the
     * repository first emits, the set is empty, so a toggle in that window is tracked as an add.
     */
    private val observedAdIds: StateFlow<Set<String>> =
        observedAdsManager.observeChanges().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptySet()
        )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)

    // The profile is loaded on first access.
    val uiState: StateFlow<UiState> by lazy {
        // Each call to `initializeProfile` launches a separate load. The lazy block makes sure
        // reading `uiState` starts only one.
        initializeProfile()
        _uiState.asStateFlow()
    }
    /**
     * This is a rendezvous channel, so `send` suspends until the UI receives. With
     * `receiveAsFlow`, each event goes to a single collector.
     */
    private val _events: Channel<SnackbarEvent> = Channel()
    val events: Flow<SnackbarEvent> = _events.receiveAsFlow()

    /**
     * Wraps the factory so that every source it creates is also emitted on `pagingSourceFlow`.
     * Invalidating it makes the pager build a fresh source for the same `userId`.
     */
    private val pagingSourceFactoryPagingSource =
        InvalidatingPagingSourceFactory { pagingSourceFactory.create(userId) }

    /**
     * Only sources of type `UserAdsPagingSource` pass through, which gives `ads` and `nextKey`
     * access to their extra flows.
     */
    private val pagingSources = pagingSourceFactoryPagingSource.pagingSourceFlow.filterIsInstance<UserAdsPagingSource>()

    /**
     * `flatMapLatest` drops the old source's flow when a new source appears, so after a refresh
     * this reflects only the newest source. It starts as an empty list.
     */
    val ads: StateFlow<List<Ad>> =
        pagingSources
            .flatMapLatest { it.adsFlow }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val nextKey: StateFlow<String?> =
        pagingSources
            .flatMapLatest { it.nextKeyFlow }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Pages hold 40 ads, and the first load is also 40 instead of the default three pages. The
     * next page is requested when the list is scrolled to within 3 items of its end.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 40,
        prefetchDistance = 3,
        enablePlaceholders = false,
        initialLoadSize = 40,
    )
    /**
     * Built lazily once, and cached in `viewModelScope` so that collecting again, for example
     * after a configuration change, reuses the pages already loaded.
     */
    val pagingData: Flow<PagingData<Ad>> by lazy {
        Pager(
            config = pagingConfig,
            pagingSourceFactory = pagingSourceFactoryPagingSource,
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Both flags are read once, on first use, and keep that value for the life of this ViewModel.
     */
    private val buy2561Enabled by lazy { featureFlagHelper.isEnabled("BUY-2561") }
    private val buy2499Enabled by lazy { featureFlagHelper.isEnabled("BUY-2499") }

    fun observeBadges() = userBadgesHelper.observeBadges()
    fun observeRating() = userRatingHelper.observeRating()
    fun observedAdIds() = observedAdIds
    fun adsTracker() = AdsListTracker(tracker)

    /**
     * Recomputed on every read, so it follows the current session's user.
     */
    val isOwnProfile: Boolean get() = userId == userSession.userId

    /**
     * Hands over a snapshot of the ads loaded so far. The ad positions used in click tracking come
     * from the last list set here.
     */
    fun setCurrentAds() {
        currentAdsController.setAds(ads.value)
    }

    fun toggleFavoriteAd(ad: Ad) {
        // The toggle is passed as a callback. `show` decides whether and when it runs.
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            toggleAdObserved(ad)
        }
    }

    fun toggleFavoriteUser() {
        // Reading `uiState` here starts the profile load if it has not started yet. Until the
        // state is `Loaded`, the call does nothing.
        val userProfile = uiState.value as? UiState.Loaded ?: return
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.USER) {
            toggleUserObserved(userProfile)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the rating fetcher used to load this profile's rating.
        userRatingHelper.clear()
    }

    fun isBuy2499Enabled() = buy2499Enabled
    fun isBuy2561Enabled() = buy2561Enabled

    fun initializeProfile() {
        viewModelScope.launch {
            // The two API calls are wrapped in `Result`, so their failures are kept instead of
            // thrown.
            val userProfileAsync = async { runCatching { listingApiService.getUserProfile(userId) } }
            val userAdCountAsync = async { runCatching { listingApiService.getAdsTotal(userId) } }
            val ratingAsync = async {
                userRatingHelper.fetchRating(userId, RatingFetchSection.SellerProfile, false, null)
            }
            val badgesAsync = async {
                userBadgesHelper.fetchBadges(userId)
            }
            // The state changes only after all four calls finish, including the rating and the
            // badges.
            val userProfile = userProfileAsync.await()
            val adsTotal = userAdCountAsync.await()
            ratingAsync.await()
            badgesAsync.await()
            // Both API results must succeed. For example, if the profile loads but the total
            // fails, the state becomes `Error` carrying the total's exception.
            if (userProfile.isSuccess && adsTotal.isSuccess) {
                val userProfileData = userProfile.getOrThrow()
                val adsTotalData = adsTotal.getOrThrow()
                _uiState.value = UiState.Loaded(
                    userProfile = userProfileData.profile,
                    searchId = adsTotalData.data?.searchId,
                    totalAds = adsTotalData.data?.totalAds ?: 0,
                )
            } else {
                // When both calls fail, the profile's exception wins. `requireNotNull` holds
                // because this branch is reached only when at least one result failed.
                _uiState.value = UiState.Error(
                    error = requireNotNull(userProfile.exceptionOrNull() ?: adsTotal.exceptionOrNull()),
                )
            }
        }
    }

    private fun toggleAdObserved(ad: Ad) {
        // The membership check uses the set from before the toggle: an ad already in it is tracked
        // as a deletion, and any other ad is tracked as a click with its position, search id and
        // list source.
        if (observedAdIds.value.contains(ad.id)) {
            tracker.track("favourite_ad_deleted") {
                trackAd(ad)
                trackSingle("single")
            }
        } else {
            tracker.track("favourite_ad_click") {
                trackAd(ad)
                trackAdUser(ad, isBusinessUser)
                setAdPosition(currentAdsController.getAdPosition(ad.id))
                setSearchId(ad.searchId)
                ad.adListSource?.let { setAdListSource(it) }
            }
        }

        // The repository's boolean result becomes a `FavoriteAd` event, and a failure becomes an
        // `Error` event.
        viewModelScope.launch {
            observedAdsManager.toggleObserved(ad.id)
                .fold(
                    onSuccess = { SnackbarEvent.FavoriteAd(it) },
                    onFailure = { SnackbarEvent.Error(it) },
                )
                .let { _events.send(it) }
        }
    }

    /**
     * A non-null `searchId` means the seller is currently saved, so the toggle removes that saved
     * entry. Otherwise it saves a new entry keyed by `user_id`.
     */
    private fun toggleUserObserved(userProfile: UiState.Loaded) {
        viewModelScope.launch {
            if (userProfile.searchId != null) {
                tracker.track("seller_listing_deleted") { trackSingle("single") }
                valteVelManager.removeObserved(userProfile.searchId)
                    .fold(
                        onSuccess = {
                            _uiState.update {
                                // The new state is copied from the `Loaded` value captured when
                                // the toggle started, not from the current state, with only
                                // `searchId` changed.
                                userProfile.copy(searchId = null)
                            }
                            SnackbarEvent.FavoriteUser(false)
                        },
                        onFailure = { SnackbarEvent.Error(it) },
                    )
                    .let { _events.send(it) }
            } else {
                tracker.track("seller_listing_save") { trackSingle("single") }
                valteVelManager.saveObserved(
                    observed = mapOf("user_id" to userId),
                )
                    .fold(
                        onSuccess = { searchId ->
                            _uiState.update {
                                // Storing the returned id makes the next toggle take the removal
                                // branch.
                                userProfile.copy(searchId = searchId)
                            }
                            SnackbarEvent.FavoriteUser(true)
                        },
                        onFailure = { SnackbarEvent.Error(it) },
                    )
                    .let { _events.send(it) }
            }
        }
    }

    /**
     * The screen starts at `Loading` and moves to `Loaded` or `Error` once both API calls finish.
     * Afterwards only `Loaded.searchId` changes, through the seller toggle.
     */
    sealed class UiState {
        object Loading : UiState()

        data class Error(val error: Throwable) : UiState()

        data class Loaded(
            val userProfile: UserProfile,
            val searchId: String?,
            val totalAds: Int,
        ) : UiState()
    }

    /**
     * Emitted once per favourite toggle. `observed` carries the new state after a successful
     * toggle.
     */
    sealed class SnackbarEvent {
        data class Error(val error: Throwable) : SnackbarEvent()

        data class FavoriteAd(val observed: Boolean) :
            SnackbarEvent()

        data class FavoriteUser(val observed: Boolean) :
            SnackbarEvent()
    }

    private companion object
}
