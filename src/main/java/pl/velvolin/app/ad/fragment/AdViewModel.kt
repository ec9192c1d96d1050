/*
 * Holds the state of an ad detail page and the page's calls into repositories. Most page flags
 * live in the SavedStateHandle under string keys so they survive process recreation, while plain
 * fields reset with each new instance. The ad is looked up by its saved id on each getAd call.
 * Seller profile and view count are fetched on the io dispatcher and written back into saved
 * state, which the page reads as StateFlows. View-count progress and delivery-sheet requests go
 * out through channels as one-off events.
 */
package pl.velvolin.app.ad.fragment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.category.Categories
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.util.BugTracker
import com.norravia.common.util.isNotActive
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.homefeed.lastsearch.LastSearchDataSource
import com.norravia.listing.AdViews
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.myads.AdRepository
import ads.CurrentAdsController
import app.ads.AdStatusChecker
import app.session.UserNameProvider
import core.util.ExperimentHelper
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.app.ad.data.AdUserModel
import pl.velvolin.app.ad.data.ViewCountModel
import pl.velvolin.app.userads.domain.UserProfileUseCase
import pl.velvolin.data.ad.AdItemMessage
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo

class AdViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val observedAdsManager: ObservedAdsRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val userNameProvider: UserNameProvider,
    private val categories: Categories,
    private val userProfileUseCase: UserProfileUseCase,
    private val experimentHelper: ExperimentHelper,
    private val currentAdsController: CurrentAdsController,
    private val adRepository: AdRepository,
    private val bugTrackerInterface: BugTracker,
    private val lastSearchParametersRepository: LastSearchDataSource,
    val showFavoritesLoginWall: ShowFavoritesLoginWall,
    country: Country
) : ViewModel() {

    /**
     * Keys into the SavedStateHandle, except QUERY and CATEGORY_ID, which index the last-search
     * filters. AD_ID, ADVERT_POSITION, IS_OWN, IS_RELATED_AD, WAS_NAVIGATED_FROM_LISTING and
     * ADVERT_MESSAGE_KEY are only read here, so whatever fills the handle must supply them.
     */
    companion object {
        private const val FIRST_VISIBLE = "isFirstVisible"
        private const val IS_ON_TOP = "is_on_top"
        private const val RECOMMENDED_AD_VIEW_PREPARED = "recommendedAdViewPrepared"
        private const val WAS_AD_PAGE_TRACKED = "ad_page_was_tracked"
        private const val IS_RELATED_AD = "is_related_ad"
        private const val IS_PHONE_PROTECTED = "isPhoneProtected"
        private const val AD_USER_VALUE = "adUserValue"
        private const val VIEW_COUNT_VALUE = "viewCountValue"
        private const val AD_ID = "adId"
        private const val ADVERT_POSITION = "advert_position"
        private const val WAS_NAVIGATED_FROM_LISTING = "wasNavigatedFromListing"
        private const val QUERY = "query"
        private const val CATEGORY_ID = "category_id"
        private const val IS_OWN = "isOwn"
        private const val DEEP_LINK_ACTION = "deepLinkAction"
        private const val ADVERT_MESSAGE_KEY = "advertMessageKey"
    }

    /**
     * Decides whether getVisibilityStatus reports anything at all.
     */
    private val isPolishCountry = country == Country.Poland
    /**
     * Unlike isFirstVisible, this is not saved, so it is true again in every new instance.
     */
    private var pendingFirstVisit = true

    // Emits whether the current ad is among the observed ones
    private val observedAdFlow =
        observedAdsManager.observeChanges().map { it.contains(getAd().id) }

    /**
     * Eagerly starts collecting at construction, so getAd runs on each emission of observed
     * changes; the value is false until the first emission.
     */
    private val adFlow =
        observedAdFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val loadingState = mutableStateOf<Ad?>(null)

    /**
     * A default Channel() has no buffer, so send suspends until a collector of
     * getDeliverySheetFlow receives it.
     */
    private val deliverySheetChannel = Channel<Unit>()
    /**
     * receiveAsFlow hands each event to only one collector, and an event is consumed once.
     */
    private val deliverySheetFlow = deliverySheetChannel.receiveAsFlow()

    var isInitialLoad = true
        private set

    private var recommendedVisible = false
    private var matched = false
    /**
     * Reads true until first written, so a page with no saved value counts as first visible.
     */
    var isFirstVisible: Boolean
        get() =
            savedStateHandle.get<Boolean>(FIRST_VISIBLE) ?: true
        set(value) {
            savedStateHandle[FIRST_VISIBLE] = value
        }

    fun setOnTop(value: Boolean) {
        savedStateHandle[IS_ON_TOP] = value
    }

    val isRecommendedAdViewPrepared: Boolean
        get() = savedStateHandle.get<Boolean>(RECOMMENDED_AD_VIEW_PREPARED) ?: false

    var wasAdPageTracked: Boolean
        get() = savedStateHandle.get<Boolean>(WAS_AD_PAGE_TRACKED) ?: false
        set(value) {
            savedStateHandle[WAS_AD_PAGE_TRACKED] = value
        }

    val isRelatedAd: Boolean
        get() = savedStateHandle.get<Boolean>(IS_RELATED_AD) ?: false

    private var toggleJob: Job? = null

    /**
     * True only when all four hold, for example after onResume has fired, the recommended view is
     * prepared, onAdCostsUpdated set matched, and the page was not yet tracked.
     */
    fun shouldShowAdPage(): Boolean =
        canShowState.value &&
                isRecommendedAdViewPrepared &&
                matched &&
                !wasAdPageTracked

    /**
     * Launched so the caller does not suspend while the unbuffered send waits for a collector.
     */
    fun showDeliverySheet() {
        viewModelScope.launch {
            deliverySheetChannel.send(Unit)
        }
    }

    fun showObserveLoginWall() {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            // Starts a toggle only while the previous toggle job is not active, so repeated
            // callbacks during a running toggle do not launch a second toggle.
            if (toggleJob.isNotActive()) {
                toggleJob = viewModelScope.launch {
                    observedAdsManager.toggleObserved(getAd().id)
                }
            }
        }
    }

    fun clearInitialLoad() {
        isInitialLoad = false
    }

    /**
     * Returns true on the first call and false afterwards, within this instance only.
     */
    fun consumePendingFirstVisit(): Boolean {
        val value = pendingFirstVisit
        pendingFirstVisit = false
        return value
    }

    /**
     * Like consumePendingFirstVisit, but the false is stored in saved state, so it stays consumed
     * after process recreation.
     */
    fun consumeFirstVisible(): Boolean {
        val value = isFirstVisible
        isFirstVisible = false
        return value
    }

    fun setRecommendedVisible(visible: Boolean) {
        recommendedVisible = visible
    }

    fun isRecommendedVisible(): Boolean = recommendedVisible

    fun setRecommendedAdViewPrepared(visible: Boolean) {
        savedStateHandle[RECOMMENDED_AD_VIEW_PREPARED] = visible
    }

    fun setMatched(value: Boolean) {
        matched = value
    }

    /**
     * False for a null ad; otherwise compares the signed-in user id with the ad seller's id.
     */
    fun isOwnAd(ad: Ad?): Boolean {
        val userName = userNameProvider.userId
        return ad != null && userName == ad.user.id
    }

    private var viewTracked = false

    fun markViewed() {
        viewTracked = true
    }

    fun fetchAdUserDetail() {
        viewModelScope.launch(dispatchers.io) {
            // The ad is looked up on the main dispatcher; the profile request then continues on
            // io.
            val ad = withContext(dispatchers.main) { getAd() }
            val adUserModel = userProfileUseCase(ad.user.id)
            adUserModel.getOrNull()?.let { userProfile ->
                val adCategory = categories.getCategory(AdStatusChecker.getCategoryName(ad).orEmpty())
                // An ad whose category name is not found gives an empty id list, so the phone
                // counts as unprotected.
                val categoryIds: Collection<String> = adCategory?.ids ?: ArrayList()
                // True if any category the seller protects is one of the ad's category ids, e.g.
                // ad ids ["5","12"] and protected ["12"] give true; a null protected list gives
                // false.
                val protectedPhone =
                    userProfile.protectPhoneInCategory?.any { categoryIds.contains(it) } ?: false
                savedStateHandle[IS_PHONE_PROTECTED] = protectedPhone
                savedStateHandle[AD_USER_VALUE] =
                    AdUserModel(
                        userProfile.isOnline,
                        userProfile.lastSeen,
                        userProfile.messageResponseTimeModel?.text,
                        userProfile.created
                    )
            } ?: run {
                // Reached when the result holds no profile; the failure is reported and the phone
                // flag is replaced by false, overriding the flow's default of true.
                bugTrackerInterface.report(adUserModel.exceptionOrNull()!!)
                savedStateHandle[IS_PHONE_PROTECTED] = false
            }
        }
    }

    fun fetchCountViewsAd(reFetch: Boolean = false) {
        // Once a count is saved, no further fetch happens, even with reFetch true; reFetch only
        // labels the emitted events.
        if (hasViewCount()) return
        viewModelScope.launch(dispatchers.io) {
            // The channel is unbuffered, so this coroutine waits here until viewCountEvents is
            // collected.
            viewCountChannel.send(FetchState.Loading(reFetch))
            val viewsCount = getAdViewsCount(getAd().id)
            viewsCount.getOrNull()?.let {
                savedStateHandle[VIEW_COUNT_VALUE] = ViewCountModel(it.views)
                viewCountChannel.send(FetchState.Loaded(reFetch))
            }
            viewsCount.exceptionOrNull()?.let {
                bugTrackerInterface.report(it)
                viewCountChannel.send(FetchState.Error(reFetch))
            }
        }
    }

    /**
     * A missing AD_ID passes null to the controller.
     */
    fun getAd(): Ad =
        currentAdsController.getAd(savedStateHandle.get<String>(AD_ID))

    var deliveryInfo: AdDeliveryInfo? = null

    /**
     * Returns -1 when no position was saved.
     */
    fun getAdPosition(): Int = savedStateHandle.get<Int>(ADVERT_POSITION) ?: -1

    fun getAdFlow(): StateFlow<Boolean> = adFlow

    fun getAdUserValueFlow() = savedStateHandle.getStateFlow<AdUserModel?>(AD_USER_VALUE, null)

    fun getViewCountValueFlow() =
        savedStateHandle.getStateFlow<ViewCountModel?>(VIEW_COUNT_VALUE, null)

    fun hasViewCount(): Boolean = getViewCountValueFlow().value != null

    fun isViewTracked(): Boolean = viewTracked

    fun getLoadingState() = loadingState

    /**
     * Reads true until fetchAdUserDetail writes a value.
     */
    fun getPhoneProtectedFlowState() =
        savedStateHandle.getStateFlow(IS_PHONE_PROTECTED, true)

    fun getOnTopFlow() =
        savedStateHandle.getStateFlow(IS_ON_TOP, true)

    fun getDeliverySheetFlow(): Flow<Unit> = deliverySheetFlow

    /**
     * Falls back in order: the delivery info's flag, then the Polish availability check, else
     * "no_delivery"; with no deliveryInfo outside Poland the result is "no_delivery".
     */
    fun getDeliveryStatus(): String {
        return getDeliveryInfoStatus()
            ?: getVisibilityStatus()
            ?: "no_delivery"
    }

    fun getVisibilityStatus(): String? {
        return if (isPolishCountry) {
            if (AdStatusChecker.isRockDeliveryAvailable(getAd())) "visible" else "not_visible"
        } else {
            null
        }
    }

    fun getDeliveryInfoStatus(): String? {
        return deliveryInfo?.let {
            if (it.delivery.isEnabled) "visible" else "not_visible"
        }
    }

    /**
     * Computed once on first read of isAdViewPrepared and cached, so later changes to the
     * last-search filters are not seen.
     */
    private val recommendedLazy: Lazy<Boolean> = lazy { isNavigatedFromListingWithSearch() }

    private fun isNavigatedFromListingWithSearch(): Boolean {
        val wasNavigatedFromListing = savedStateHandle.get<Boolean>(WAS_NAVIGATED_FROM_LISTING) ?: false

        val searchQuery: String? = lastSearchParametersRepository.getFilters()?.get(QUERY)?.value

        val isSearchQuery = !searchQuery.isNullOrBlank()

        // A missing category falls back to "-1", which fails the greater-than-zero check.
        val fetchCategoryId =
            lastSearchParametersRepository
                .getFilters()
                ?.get(CATEGORY_ID)
                ?.value
                ?: "-1"

        // Example: opened from a listing with query "bike" and category "5" gives true; a blank
        // query or no category gives false.
        return wasNavigatedFromListing && isSearchQuery && fetchCategoryId.toInt() > 0
    }

    val isAdViewPrepared: Boolean
        get() = recommendedLazy.value

    /**
     * True when the saved IS_OWN flag says so or the signed-in user is the ad's seller.
     */
    fun isOwnOrUserAd(): Boolean = isOwn() || isOwnAd(getAd())

    fun isOwn(): Boolean = savedStateHandle.get<Boolean>(IS_OWN) ?: false

    fun registerLifecycleObserver(lifecycle: Lifecycle) = lifecycle.addObserver(lifecycleObserver)

    private val lifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Each resume sets this to true, and nothing in this class sets it back to false,
                // so canShowState stays true after the first resume.
                phoneProtectedState.value = true
            }
        }

    private val phoneProtectedState = MutableStateFlow(false)
    private val canShowState = phoneProtectedState.asStateFlow()

    fun getCanShowState(): StateFlow<Boolean> = canShowState

    /**
     * Any failure, including one rethrown by getOrThrow, ends up inside the returned Result rather
     * than being thrown.
     */
    suspend fun getAdViewsCount(id: String): Result<AdViews> = runCatching {
        val value =
            if (experimentHelper.isEnabled("OESX-3709")) {
                adRepository.getViewCount(id).getOrThrow()
            } else {
                adRepository.getViewCountLegacy(id).getOrThrow()
            }

        AdViews(value)
    }

    private val viewCountChannel = Channel<FetchState>()
    val viewCountEvents = viewCountChannel.receiveAsFlow()

    /**
     * Each state carries reFetch so collectors can tell a first load from a repeated one.
     */
    sealed interface FetchState {
        val reFetch: Boolean

        data class Loading(override val reFetch: Boolean) : FetchState
        data class Loaded(override val reFetch: Boolean) : FetchState
        data class Error(override val reFetch: Boolean) : FetchState
    }

    fun getDeepLinkAction(): String? = savedStateHandle[DEEP_LINK_ACTION]

    /**
     * Passing null removes the key, so getDeepLinkAction returns null afterwards.
     */
    fun setDeepLinkAction(action: String?) {
        if (action != null) {
            savedStateHandle[DEEP_LINK_ACTION] = action
        } else {
            savedStateHandle.remove<String>(DEEP_LINK_ACTION)
        }
    }

    fun getAdvertMessage(): AdItemMessage? = savedStateHandle[ADVERT_MESSAGE_KEY]

    /**
     * Signed in when the profile holds a user id (the provider keeps "" when signed out).
     */
    val isLoggedIn: Boolean
        get() = userNameProvider.userId.isNotEmpty()

    /**
     * Whether the ad was opened from a listing, as passed in the page's arguments.
     */
    val isFromListing: Boolean
        get() = savedStateHandle.get<Boolean>(WAS_NAVIGATED_FROM_LISTING) ?: false

    /**
     * The ad's costs once the costs section loaded them; the breakdown screen shows these.
     */
    val formattedAdCosts = MutableStateFlow<FormattedAdCosts?>(null)

    /**
     * Called when the page comes back from saved state: the ad, its seller and view count are read
     * from the saved state again, so this is no longer the page's first load.
     */
    fun restoreState() = clearInitialLoad()

    /**
     * The costs section loaded the ad's costs: the delivery part of the page counts as loaded.
     */
    fun onAdCostsUpdated() = setMatched(true)

    /**
     * Where a contact from this page comes from, sent as the touch point page.
     */
    val contactSource: String
        get() = "ad_page"

    /**
     * Job-category ads drop the "type" and "contract" params; all other ads drop "calendar" and
     * "specializations".
     */
    fun getFilteredParams(): List<AdParam> =
        if (AdStatusChecker.isJobCategory(getAd())) {
            getAd().params.filter { it.key != "type" && it.key != "contract" }
        } else {
            getAd().params.filter { it.key != "calendar" && it.key != "specializations" }
        }
}
