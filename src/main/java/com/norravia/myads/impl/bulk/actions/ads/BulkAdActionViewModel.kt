package com.norravia.myads.impl.bulk.actions.ads

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.actions.ads.models.BulkAdAction
import com.norravia.myads.impl.bulk.actions.data.BulkActionsDataSource
import com.norravia.myads.impl.bulk.actions.data.SubmitBulkAdActionData
import com.norravia.myads.impl.bulk.actions.tracking.BulkActionsTracker
import export.ExportAd
import ixnovio.BulkAdActionAd
import ixnovio.toBulkAdActionAd
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One bulk action (the intent's bulk_ad_action) over the ads of one list (my_ad_list_type): loads
 * the ads the action can take, keeps the user's choice and sends the action for the chosen ads.
 */
class BulkAdActionViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: BulkActionsDataSource,
    private val tracker: BulkActionsTracker,
) : ViewModel(), BulkActionsTracker by tracker {

    /**
     * The intent's action: its value (BulkActionsActivity.launch) or, from the my-ads bulk sheet, the
     * sheet entry's name, which starts with the action's name (EndAds, ExtendAds, Activate, ...).
     */
    private val action: BulkAdAction = savedStateHandle.get<String>("bulk_ad_action").let { raw ->
        BulkAdAction.fromValue(raw) ?: BulkAdAction.values().firstOrNull { raw?.startsWith(it.name) == true } ?: BulkAdAction.Extend
    }
    private val listType: MyAdListType = MyAdListType.fromValue(savedStateHandle.get<String>("my_ad_list_type")) ?: MyAdListType.Active

    private val stateFlow = MutableStateFlow<AdsLoadState>(AdsLoadState.LoadingState)
    val state: StateFlow<AdsLoadState> = stateFlow

    private val uiStateFlow = MutableStateFlow(BulkAdActionUiState())
    val uiState: StateFlow<BulkAdActionUiState> = uiStateFlow

    private val selected = MutableStateFlow<Set<Int>>(emptySet())
    val selectedAds: StateFlow<Set<Int>> = selected

    private val items = MutableStateFlow<List<BulkAdActionAd>>(emptyList())
    val itemsFlow: StateFlow<List<BulkAdActionAd>> = items

    private val eventChannel = Channel<BulkAdActionEvent>(Channel.BUFFERED)
    val events: Flow<BulkAdActionEvent> = eventChannel.receiveAsFlow()

    private var lastActionId: String? = null

    init {
        load()
    }

    private fun load() {
        stateFlow.value = AdsLoadState.LoadingState
        viewModelScope.launch {
            repository.getBulkActionExportAds(action, listType)
                .onSuccess { response ->
                    items.value = response.adsPage.filterIsInstance<ExportAd>().map { it.toBulkAdActionAd() }
                    uiStateFlow.value = uiStateFlow.value.copy(totalAds = response.totalAds)
                    stateFlow.value = AdsLoadState.LoadedState
                }
                .onFailure { stateFlow.value = AdsLoadState.ErrorState }
        }
    }

    fun selectAd(id: Int) {
        selected.value = if (id in selected.value) selected.value - id else selected.value + id
    }

    /** Sends the action for the chosen ads; its status screen follows. */
    fun submit() {
        if (selected.value.isEmpty() || uiStateFlow.value.isSubmitting) return
        uiStateFlow.value = uiStateFlow.value.copy(isSubmitting = true)
        viewModelScope.launch {
            repository.submitBulkAdActionUpdates(
                SubmitBulkAdActionData(
                    bulkAdAction = action,
                    isSelectedByDefault = false,
                    adIdsNonDefault = selected.value.map { it.toString() },
                    myAdListType = listType,
                    isExecuteOneByOne = false,
                )
            ).onSuccess { id ->
                lastActionId = id
                trackEvent(viewModelScope, "bulk_action_submit", mapOf(trackingParam(), "ads_count" to selected.value.size))
                eventChannel.send(BulkAdActionEvent.NavigateToHistory(id))
            }.onFailure {
                eventChannel.send(BulkAdActionEvent.ShowToast(R.string.bulk_status_fail_title))
            }
            uiStateFlow.value = uiStateFlow.value.copy(isSubmitting = false)
        }
    }

    fun onRetry() = load()

    fun loadState() = load()

    fun onSelectAdClicked(id: Int) = selectAd(id)

    /** Chooses every loaded ad, or none when all are chosen already. */
    fun onSelectAllClicked() {
        val all = items.value.map { it.id }.toSet()
        selected.value = if (selected.value.containsAll(all)) emptySet() else all
    }

    fun trackingParam(): Pair<String, Any> = "bulk_action" to action.value

    /** Back on the screen drops the choice. */
    fun onBack() {
        selected.value = emptySet()
    }

    fun onAdsVisible() = trackPageView(viewModelScope, "bulk_action", mapOf(trackingParam()))

    /** Closing after an action was sent opens that action's history entry. */
    fun onClose() {
        lastActionId?.let { id -> viewModelScope.launch { eventChannel.send(BulkAdActionEvent.Close(id)) } }
    }
}
