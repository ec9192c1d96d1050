/*
 * Holds the state behind the "my ads" list screen for one list type, which is read from saved
 * state. Reading uiStateFlow for the first time starts a single background load. That load
 * refreshes delivery settings, reads the trading type, works out bulk-action and reposting
 * eligibility, fetches the discount banner and then emits one combined MyAdsUiState. Paged ad
 * flows are built lazily for the same list type and cached in the view model scope. Refresh
 * requests go out through a buffered channel, and the user actions (banner dismissals, onboarding,
 * manage clicks) update preferences, state or tracking.
 */
package com.norravia.myads.impl.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norravia.common.core.Country
import com.norravia.common.models.profile.ExtendedProfile
import com.norravia.common.util.Tracker2
import com.norravia.myads.BaseApplicationsBinding
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.bulk.actions.tracking.putAdsCount
import com.norravia.myads.impl.bulk.actions.tracking.putUserTradingType
import com.norravia.myads.impl.list.banner.Banner
import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterDatastore
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import com.norravia.myads.impl.list.experiment.model.ExperimentItem
import com.norravia.myads.impl.list.experiment.model.PagerProviderDecorator
import com.norravia.myads.impl.list.paging.PagerProvider
import com.norravia.myads.impl.model.MyAdModel
import com.norravia.myads.impl.preferences.MyAdsPreferences
import adcounters.AdCountersRepository
import app.discount.DiscountBannerProvider
import core.util.ExperimentHelper
import java.util.Optional
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ej.DataCollectionUtils
import util.orNull
import services.ServicesMyAdsHelper
import tracking.myAdsType

/**
 * Dependencies wrapped in Optional may be absent; each step that uses one is skipped, or counts as
 * false, when it is empty.
 */
class MyAdsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val discountHelper: DiscountBannerProvider,
    private val pagerProvider: PagerProvider,
    private val myAdsPreferences: MyAdsPreferences,
    private val experimentHelper: ExperimentHelper,
    private val vasSuggesterDatastore: VasSuggesterDatastore,
    private val myAdsRepository: MyAdsDataSource,
    private val adsCountersRepository: AdCountersRepository,
    private val deliveryOptInSettingsProvider: Optional<DeliveryOptInSettingsProvider>,
    private val tracker: Tracker2,
    private val dataCollectionUtils: Optional<DataCollectionUtils>,
    private val country: Country,
    private val kycStatusProvider: Optional<KycStatusProvider>,
    private val csatVASEligibilityProvider: BaseApplicationsBinding,
    private val servicesMyAdsHelper: ServicesMyAdsHelper,
    private val pagerProviderDecorator: PagerProviderDecorator,
) : ViewModel() {

    /**
     * Only this class writes the state; callers read it through uiStateFlow.
     */
    private val uiState = MutableStateFlow(MyAdsUiState())

    /**
     * A missing or unrecognised "adsType" key falls back to Active, and the value is resolved once
     * per view model.
     */
    val listType: MyAdListType by lazy {
        val adsType = savedStateHandle.get<String>("adsType")
        MyAdListType.fromKey(adsType) ?: MyAdListType.Active
    }

    /**
     * The lazy delegate runs loadState only on first access, so the state starts at its defaults
     * and the loaded values arrive later as a single emission.
     */
    val uiStateFlow: StateFlow<MyAdsUiState> by lazy {
        loadState()
        uiState
    }

    /**
     * receiveAsFlow hands each refresh to one collector and does not replay it, so a request sent
     * while nobody collects waits in the buffer.
     */
    private val refreshChannel = Channel<PagingLoadState>(Channel.BUFFERED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * cachedIn keeps the loaded pages alive for as long as the view model lives, so collectors
     * that re-subscribe do not restart paging.
     */
    val pagingAdsFlow: Flow<PagingData<MyAdModel>> by lazy {
        pagerProvider.myAdsFlow(listType).cachedIn(viewModelScope)
    }

    val bulkPagingFlow: Flow<PagingData<ExperimentItem>> by lazy {
        pagerProviderDecorator.providePagerExperiment(listType).cachedIn(viewModelScope)
    }

    /**
     * Stays null until loadState has run, or for good when the data-collection utility is absent;
     * manage-click tracking reads it.
     */
    var searchKey: String? = null

    /** The list asks for no login of its own: the activity sends a signed-out user to log in first. */
    val loginRequests: Flow<Unit> = emptyFlow()

    private fun loadState() {
        viewModelScope.launch {
            // A failed refresh is swallowed so that the rest of the load still runs.
            runCatching {
                deliveryOptInSettingsProvider.orNull()?.refresh()
            }
            searchKey = dataCollectionUtils.orNull()?.getTradingType()

            val isBulkActionsEligible = isBulkActionsEligible()
            val isBulkDeliveryOnly =
                !isBulkActionsEligible && isBulkDeliveryEligible()

            val experimentBulkActions = experimentHelper.isEnabled("OESX-3074")

            // The reposting onboarding is offered only when the experiment is on and the user has
            // opted into delivery.
            val isRepostingStrEligible = experimentBulkActions && myAdsPreferences.isDeliveryOptedIn()

            // A failed banner fetch yields null, which leaves the discount state empty.
            val banner = runCatching { discountHelper.fetchDiscountBanner() }.getOrNull()

            // takeIf makes bulkActions null whenever the list is not bulk-eligible, so the UI can
            // hide bulk controls by a null check.
            uiState.emit(
                uiState.value.copy(
                    discount = MyAdsUiState.DiscountState(banner),
                    bulkActions = MyAdsUiState.BulkEligibility(
                        isBulkActions = false,
                        isBulkDelivery = isBulkDeliveryEligible(),
                        bulkActionsEnabled = isBulkActionsEnabled(),
                        bulkDeliveryEnabled = isBulkDeliveryEnabled()
                    ).takeIf { isBulkActionsEligible },
                    experimentBulkActions = experimentBulkActions,
                    isRepostingStrEligible = isRepostingStrEligible,
                )
            )

            // Goods and services tracking share one runCatching, so if the goods step throws, the
            // services step does not run.
            if (listType == MyAdListType.Active) {
                runCatching {
                    trackGoodsEvent()
                    trackServicesEvent()
                }
            }

            if (csatVASEligibilityProvider.isCSATvasEligible()) {
                tracker.track("user_finished_vas")
            }
        }
    }

    /**
     * Eligible when any one of the three checks holds.
     */
    suspend fun isBulkActionsEligible(): Boolean =
        isBulkDeliveryEligible() || isBulkActionsEnabled() || isBulkDeliveryEnabled()

    fun isBulkActionsEnabled(): Boolean = MyAdListTypeKt.isActive(listType)

    fun isBulkDeliveryEnabled(): Boolean = MyAdListTypeKt.isUnpaidOrArchive(listType)

    /**
     * Only Romania and Poland can pass the country check. For example, a Polish user on an
     * eligible list with no KYC provider gets false, while a Romanian user on the same list gets
     * true.
     */
    suspend fun isBulkDeliveryEligible(): Boolean {
        if (!MyAdListTypeKt.isActiveOrUnpaid(listType)) return false
        return when (country) {
            Country.Romania -> true
            Country.Poland -> kycStatusProvider.orNull()?.isOptedIn() ?: false
            else -> false
        }
    }

    fun closeAdIfActive(ad: MyAdModel): Boolean {
        // The delivery flag is read for active ads, but the result is always false.
        if (ad.status == MyAdStatus.ACTIVE) {
            ad.deliveryEnabled
        }
        return false
    }

    /**
     * Each banner type has its own dismissal store. Specializations also refreshes the list so the
     * banner disappears, and Reposting and Extend do nothing.
     */
    fun onBannerDismissed(ad: MyAdModel, banner: Banner) {
        viewModelScope.launch {
            when (banner) {
                is Banner.Salary -> myAdsPreferences.dismissSalaryBanner()
                is Banner.VasSuggester -> vasSuggesterDatastore.markDismissed(ad.id)
                is Banner.Specializations -> {
                    servicesMyAdsHelper.dismissBanner(
                        adId = ad.id.toString(),
                        categoryId = ad.categoryId.toString(),
                    )
                    onRefreshList()
                }
                is Banner.Reposting, is Banner.Extend -> {}
            }
        }
    }

    fun onDiscountClosed(discount: ExtendedProfile.DiscountBanner) {
        viewModelScope.launch {
            // Storing the hash of the closed banner lets the discount provider recognise that
            // banner later. Reading uiStateFlow below starts loadState if it has not run yet.
            discountHelper.updateBannerHash(discount.hashCode())
            uiState.emit(uiStateFlow.value.copy(discount = MyAdsUiState.DiscountState(null)))
        }
    }

    fun onRefreshList() {
        viewModelScope.launch {
            // send suspends only when the channel buffer is full.
            refreshChannel.send(PagingLoadState.RefreshList)
        }
    }

    fun onRepostingStrOnboardingShown() {
        viewModelScope.launch {
            myAdsPreferences.markRepostingStrOnboardingShown()
            // The flag is persisted first and then cleared in memory, so the onboarding does not
            // show again in this session.
            uiState.value = uiState.value.copy(isRepostingStrEligible = false)
        }
    }

    /**
     * The parameter shadows the listType property. An active-ad count is added only for the Active
     * list and only when the counters load.
     */
    fun trackEventManageClick(listType: MyAdListType) {
        viewModelScope.launch {
            tracker.trackEvent("my_ads_manage_click") {
                myAdsType(listType)
                putUserTradingType(searchKey)
                if (listType == MyAdListType.Active) {
                    val adsCount: Int? = adsCountersRepository.getAdsCounters().getOrNull()?.activeCount
                    adsCount?.let { putAdsCount(it) }
                }
            }
        }
    }

    private suspend fun trackGoodsEvent() {
        // A failed call counts as false, so the event is not tracked.
        val result: Boolean = myAdsRepository.deleteAll().getOrDefault(false)

        if (result) {
            tracker.track("user_selling_goods")
        }
    }

    private suspend fun trackServicesEvent() {
        // As with goods, the event is sent only on a successful true result.
        val result: Boolean = myAdsRepository.getCount().getOrDefault(false)

        if (result) {
            tracker.track("user_selling_services")
        }
    }
}
