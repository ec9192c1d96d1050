package com.norravia.myads.impl.bulk.actions.manage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.filters.Filters
import com.norravia.myads.impl.bulk.delivery.tracking.DeliveryTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The bulk delivery opt-in list (the bulk-actions flow's "list" route and the toolbar's Enable all).
 * Its backend, DeliveryRepositoryImpl with the DeliveryEligibleAds and SubmitBulkDeliveryOptIn
 * operations, is not in the build: the list says so and offers to try again.
 */
class ManageDeliveryViewModel(
    savedStateHandle: SavedStateHandle,
    private val trackingHelper: DeliveryTracker,
    private val unavailableMessage: String,
) : ViewModel(), DeliveryTracker by trackingHelper {

    private val listType: MyAdListType =
        MyAdListType.fromValue(savedStateHandle.get<String>("my_ad_list_type")) ?: MyAdListType.Active

    private val stateFlow = MutableStateFlow<ManageDeliveryState>(ManageDeliveryState.LoadingState)
    val state: Flow<ManageDeliveryState> = stateFlow

    private val sheetState = MutableStateFlow(false)
    private val actionState = MutableStateFlow(false)
    private var filters = Filters(listType)

    private val messages = Channel<String>(Channel.BUFFERED)
    /** Messages for the snackbar (BulkActionsDestination.runBulkActions shows them). */
    val events: Flow<String> = messages.receiveAsFlow()

    init {
        loadState()
    }

    /** Whether the "Enable all" menu of the toolbar is offered. */
    fun isExperimentOn(): Boolean = false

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
        this.filters = filters
    }

    fun isActiveOrUnpaid(): Boolean = filters.listType == MyAdListType.Active || filters.listType == MyAdListType.Unpaid

    fun loadState() {
        stateFlow.value = ManageDeliveryState.ErrorState(unavailableMessage)
    }

    fun onRetryBand() = loadState()

    fun onDeliveryUpdated(adId: Int) {
        messages.trySend(unavailableMessage)
    }

    fun onDeliveryUpdateAll() {
        hideEnableAllBottomSheet()
        messages.trySend(unavailableMessage)
    }

    fun onSubmit() {
        messages.trySend(unavailableMessage)
    }

    fun onAdsVisible() = Unit

    fun getTouchPointParams(): Pair<String, Any> = "touch_point_page" to "bulk_delivery"
}
