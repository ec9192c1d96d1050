package com.norravia.myads.impl.bulk.actions.manage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bulkdelivery.AdDetails
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.filters.Filters
import com.norravia.myads.impl.bulk.actions.manage.models.DeliveryData
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.DeliveryMethodType
import com.norravia.myads.impl.bulk.actions.manage.ui.sheet.OptInData
import com.norravia.myads.impl.bulk.delivery.data.DeliveryUpdate.FilteredUpdate.FilteredBandUpdate
import com.norravia.myads.impl.bulk.delivery.data.BandUpdate
import com.norravia.myads.impl.bulk.delivery.data.DeliveryRepository
import com.norravia.myads.impl.bulk.delivery.tracking.DeliveryTracker
import core.util.ExperimentHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import myads.bulk.BandStatus
import myads.bulk.MyAdBulkUi

/**
 * The bulk delivery opt-in list (the bulk-actions flow's "list" route and the toolbar's Enable all):
 * the list's ads that can take delivery (DeliveryRepository), and turning delivery on for one of
 * them with all the packages it may take, or with those chosen on its delivery method sheet; under the
 * my-ads bulk experiment (OESX-3074, as MyAdsViewModel reads it) all the filtered ads at once.
 * [bandTitle] names the packages chosen on an ad's card.
 */
class ManageDeliveryViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    private val trackingHelper: DeliveryTracker,
    private val repository: DeliveryRepository,
    experiments: ExperimentHelper,
    private val unavailableMessage: String,
    private val bandTitle: String,
) : ViewModel(), DeliveryTracker by trackingHelper {

    private val listType: MyAdListType =
        MyAdListType.fromValue(savedStateHandle.get<String>("my_ad_list_type")) ?: MyAdListType.Active

    private val stateFlow = MutableStateFlow<ManageDeliveryState>(ManageDeliveryState.LoadingState)
    val state: Flow<ManageDeliveryState> = stateFlow

    private val sheetState = MutableStateFlow(false)
    private val actionState = MutableStateFlow(false)
    private var filters = Filters(listType)
    private var ads = emptyList<AdDetails>()

    private val messages = Channel<String>(Channel.BUFFERED)
    /** Messages for the snackbar (BulkActionsDestination.runBulkActions shows them). */
    val events: Flow<String> = messages.receiveAsFlow()

    private val submitted = Channel<ManageEvent>(Channel.BUFFERED)
    /** What sending for all ads gave (observeManageDelivery opens its status or shows the error). */
    val eventsFlow: Flow<ManageEvent> = submitted.receiveAsFlow()

    private val experimentOn = experiments.isEnabled("OESX-3074")

    /** The open delivery method sheet, if any. */
    val methodSheet = MutableStateFlow<OptInData?>(null)

    init {
        loadState()
    }

    /** Whether the "Enable all" menu of the toolbar is offered. */
    fun isExperimentOn(): Boolean = experimentOn

    fun showConfirmSheet() {
        sheetState.value = true
    }

    fun hideEnableAllBottomSheet() {
        sheetState.value = false
    }

    fun getSheetStateFlow(): StateFlow<Boolean> = sheetState

    /** Whether the action is being sent. */
    fun getActionStateFlow(): StateFlow<Boolean> = actionState

    fun onFiltersChanged(filters: Filters) {
        if (filters == this.filters) return
        this.filters = filters
        if (stateFlow.value is ManageDeliveryState.DataState) show()
    }

    /** The loaded ads the delivery filter lets through. */
    private fun filtered() = ads.filter {
        when (filters.deliveryStatus) {
            Filters.DeliveryStatus.All -> true
            Filters.DeliveryStatus.Enabled -> it.packageIds.isNotEmpty()
            Filters.DeliveryStatus.Disabled -> it.packageIds.isEmpty()
        }
    }

    private fun show() {
        stateFlow.value = ManageDeliveryState.DataState(filtered().map { it.toUi() })
    }

    fun isActiveOrUnpaid(): Boolean = filters.listType == MyAdListType.Active || filters.listType == MyAdListType.Unpaid

    fun loadState() {
        viewModelScope.launch {
            repository.getEligibleBulkDeliveryAds(listType).fold(
                onSuccess = { response ->
                    ads = response.adsPage
                    show()
                },
                onFailure = { stateFlow.value = ManageDeliveryState.ErrorState(unavailableMessage) },
            )
        }
    }

    private fun AdDetails.toUi(): MyAdBulkUi {
        val data = packageIds.takeIf { it.isNotEmpty() }
            ?.let { DeliveryData.CombinedBands(null, DeliveryData.Band(bandTitle, it.map(DeliveryData::Option))) }
        return MyAdBulkUi(
            id, title, imageUrl, price?.let { mapOf("value" to it.toString(), "currency" to currency.orEmpty()) }, null, data,
            data?.let(BandStatus::Data) ?: BandStatus.Disabled,
        )
    }

    fun onRetryBand() = loadState()

    /** Turns delivery on for the ad with every package it may take, then shows the list again. */
    fun onDeliveryUpdated(adId: Int) {
        val ad = ads.firstOrNull { it.id == adId } ?: return
        onPackagesChosen(adId, ad.eligiblePackages)
    }

    fun onOpenMethodSheet(ad: MyAdBulkUi, type: DeliveryMethodType) {
        val details = ads.firstOrNull { it.id == ad.id } ?: return
        methodSheet.value = OptInData(ad.id, type, details.eligiblePackages, details.packageIds)
    }

    fun onCloseMethodSheet() {
        methodSheet.value = null
    }

    /** Sets the ad's delivery to [packages] (the method sheet's choice), then shows the list again. */
    fun onPackagesChosen(adId: Int, packages: List<String>) {
        methodSheet.value = null
        viewModelScope.launch {
            actionState.value = true
            repository.submitBulkDeliveryUpdates(BandUpdate(mapOf(adId to packages)))
                .onSuccess { loadState() }
                .onFailure { messages.trySend(unavailableMessage) }
            actionState.value = false
        }
    }

    /** Turns delivery on, with every package they may take, for all the ads the filters let through. */
    fun onDeliveryUpdateAll() {
        hideEnableAllBottomSheet()
        viewModelScope.launch {
            actionState.value = true
            repository.submitBulkDeliveryUpdates(
                FilteredBandUpdate(listType, filters, filtered().flatMap { it.eligiblePackages }.distinct(), emptyMap())
            )
                .onSuccess { submitted.trySend(ManageEvent.SubmitSuccess(it)) }
                .onFailure { submitted.trySend(ManageEvent.SubmitError(it)) }
            actionState.value = false
        }
    }

    fun onSubmit() {
        messages.trySend(unavailableMessage)
    }

    fun onAdsVisible() = Unit

    fun getTouchPointParams(): Pair<String, Any> = "touch_point_page" to "bulk_delivery"
}
