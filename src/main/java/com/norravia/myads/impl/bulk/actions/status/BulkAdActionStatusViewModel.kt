/*
 * Drives a status screen for a bulk ad action. The first read of state takes the delivery flag and
 * action id from the saved state, then polls the data source once per second. Each result maps to
 * Loading, InProgress, Completed or Error, and polling stops on Completed or Error. An empty
 * result becomes capped progress, while an item result becomes a success, partial or failed
 * outcome, with a downloadable rejection file only for delivery actions. reset restarts polling
 * without repeating the finish tracking, and one-off errors reach the screen through a buffered
 * channel.
 */
package com.norravia.myads.impl.bulk.actions.status

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bulkactions.BulkActionResult
import com.norravia.myads.impl.bulk.actions.data.BulkActionsDataSource
import com.norravia.myads.impl.bulk.actions.tracking.BulkActionsTracker
import download2.DownloadHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class BulkAdActionStatusViewModel(
    private val trackingHelper: BulkActionsTracker,
    private val savedStateHandle: SavedStateHandle,
    private val bulkActionRepository: BulkActionsDataSource,
    private val downloadManager: DownloadHelper
) : ViewModel(), BulkActionsTracker by trackingHelper {

    private val statusState = MutableStateFlow<BulkAdActionStatusUiState>(BulkAdActionStatusUiState.Loading)
    /**
     * The lazy wrapper starts polling only on the first read of state, so building the view model
     * makes no data call, and every later read returns the same flow.
     */
    private val stateLazy = lazy { loadState(true); statusState }
    val state: StateFlow<BulkAdActionStatusUiState> get() = stateLazy.value

    /**
     * A missing key counts as false, which skips both the pre-request wait and the finish
     * tracking.
     */
    private val afterAction = savedStateHandle.get<Boolean>("isAfterAction") ?: false
    val isAfterAction: Boolean get() = afterAction

    /**
     * BUFFERED lets send finish without a waiting collector until the buffer fills, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val uiEventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val uiEventFlow = uiEventChannel.receiveAsFlow()

    private suspend fun retrieveStatus(
        isManageDelivery: Boolean,
        id: String,
        isAfterAction: Boolean,
        track: Boolean
    ): BulkAdActionStatusUiState {
        // This wait runs on every poll, not only the first, so after an action each cycle takes
        // about four seconds, counting the loop's one-second delay.
        if (isAfterAction) {
            delay(3_000)
        }

        val result: Result<BulkActionResult> = if (isManageDelivery) {
            bulkActionRepository.getDeliveryStatus(id)
        } else {
            bulkActionRepository.getAdActionStatus(id)
        }

        return if (result.isSuccess) {
            mapResult(
                isManageDelivery = isManageDelivery,
                id = id,
                isAfterAction = isAfterAction,
                track = track,
                bulkActionResult = result.getOrNull()
            )
        } else {
            // A failure with no exception throws instead, and loadState's catch turns that into an
            // Error carrying the IllegalStateException.
            BulkAdActionStatusUiState.Error(
                result.exceptionOrNull() ?: throw IllegalStateException("Failure to retrieve status")
            )
        }
    }

    private fun mapResult(
        isManageDelivery: Boolean,
        id: String,
        isAfterAction: Boolean,
        track: Boolean,
        bulkActionResult: BulkActionResult?
    ): BulkAdActionStatusUiState =
        when (bulkActionResult) {
            is BulkActionResult.ItemResult -> {
                val (success, fail, inprogress) = bulkActionResult.statistics
                // Finish tracking fires only on an after-action screen whose polling began from
                // the first load, so polling restarted by reset sends no page view.
                if (isAfterAction && track) {
                    trackPageView(
                        viewModelScope,
                        "bulk_action_update_finished",
                        mapOf(
                            "ads_updated_count" to success,
                            "ads_rejected_count" to fail,
                            "ads_in_progress_count" to inprogress
                        )
                    )
                }

                val status = mapStatus(isManageDelivery, id, bulkActionResult)

                BulkAdActionStatusUiState.Completed(
                    state = status,
                    isAfterAction = isAfterAction
                )
            }

            is BulkActionResult.EmptyResult -> {
                val (success, fail, _, totalAds) = bulkActionResult.statistics
                val status = runCatching {
                    ((success + fail).toFloat() / totalAds)
                }.getOrDefault(0.00f)

                // Progress never goes backwards while still InProgress: if 60 is shown and the new
                // result gives 40, 60 stays. After reset the state is Loading, so progress starts
                // from the new value.
                val currentProgress = (statusState.value as? BulkAdActionStatusUiState.InProgress)
                    ?.progress ?: 0
                // For example, success 3, fail 1 and totalAds 8 give 0.5 and progress 50. The cap
                // keeps the bar below 100 until an item result completes the action.
                val newProgress = (status * 100).toInt().coerceAtMost(99)

                BulkAdActionStatusUiState.InProgress(
                    progress = currentProgress.coerceAtLeast(newProgress)
                )
            }

            // A successful result holding null maps to a bare Error, which also ends polling.
            null -> {
                BulkAdActionStatusUiState.Error()
            }
        }

    private fun mapStatus(
        isManageDelivery: Boolean,
        id: String,
        it: BulkActionResult.ItemResult
    ): BulkAdActionCompletedState {
        // The file is built before the outcome is chosen, and the Success branch discards it.
        val rejectedAds = buildErrorFile(isManageDelivery, it)
        val (success, fail) = it.statistics

        // Branch order matters: success 5 and fail 2 give PartialSuccess, 0 and 2 give Failed, and
        // 0 and 0 fall through to Success with a count of zero.
        val bulkAdActionCompletedState = when {
            success > 0 && fail > 0 -> {
                BulkAdActionCompletedState.PartialSuccess(
                    isManageDelivery = isManageDelivery,
                    statusId = id,
                    successCount = success,
                    failedCount = fail,
                    errorFile = rejectedAds
                )
            }

            fail > 0 -> {
                BulkAdActionCompletedState.Failed(
                    isManageDelivery = isManageDelivery,
                    statusId = id,
                    errorCount = fail,
                    errorFile = rejectedAds
                )
            }

            else -> {
                BulkAdActionCompletedState.Success(successCount = success)
            }
        }

        return bulkAdActionCompletedState
    }

    private fun buildErrorFile(
        isManageDelivery: Boolean,
        it: BulkActionResult.ItemResult
    ): BulkAdActionCompletedState.ErrorFile? {
        // Only delivery results carry a file, and both detail, used as the URL, and label, used as
        // the file name, must be present.
        return if (isManageDelivery) {
            val rejectedAdsUrl = it.detail
            val rejectedFileName = it.label

            if (rejectedAdsUrl == null || rejectedFileName == null) {
                null
            } else {
                BulkAdActionCompletedState.ErrorFile(rejectedFileName = rejectedFileName, rejectedAdsUrl = rejectedAdsUrl)
            }
        } else {
            null
        }
    }

    /**
     * If either saved key is missing, this sets Error and returns without launching any polling.
     */
    private fun loadState(firstLoad: Boolean): Unit = with(savedStateHandle) {
        val isManageDelivery = get<Boolean>("is_delivery")

        if (isManageDelivery == null) {
            statusState.value = BulkAdActionStatusUiState.Error()
            return@with
        }

        val statusId = get<String>("bulk_action_id")

        if (statusId == null) {
            statusState.value = BulkAdActionStatusUiState.Error()
            return@with
        }

        // Poll the status every second until it is completed or has failed
        viewModelScope.launch {
            try {
                // Loading and InProgress keep the loop going; it ends only on Completed, Error or
                // an exception.
                while (statusState.value !is BulkAdActionStatusUiState.Completed) {
                    statusState.value =
                        retrieveStatus(isManageDelivery, statusId, isAfterAction, firstLoad)
                    if (statusState.value is BulkAdActionStatusUiState.Error) break
                    delay(1000)
                }
            } catch (exception: Throwable) {
                statusState.value = BulkAdActionStatusUiState.Error(exception)
            }
        }
    }

    fun downloadErrorFile(errorFile: BulkAdActionCompletedState.ErrorFile) {
        try {
            // Tracking is sent before the download starts, and a throw from either becomes an
            // ErrorEvent rather than escaping to the caller.
            trackEvent(
                viewModelScope,
                "bulk_delivery_rejected_list_download",
            )

            downloadManager.startDownload(
                url = errorFile.rejectedAdsUrl,
                fileName = errorFile.rejectedFileName,
            )
        } catch (e: Throwable) {
            sendUiEvent(UiEvent.ErrorEvent(e))
        }
    }

    fun reset() {
        // Loading replaces any earlier Completed so that the polling loop's condition lets it run
        // again.
        statusState.value = BulkAdActionStatusUiState.Loading
        loadState(false)
    }

    fun sendUiEvent(uiEvent: UiEvent) {
        // Each event is sent from its own coroutine, so callers never suspend, even when the
        // buffer is full.
        viewModelScope.launch {
            uiEventChannel.send(uiEvent)
        }
    }

    sealed class UiEvent {
        class ErrorEvent(val error: Throwable) : UiEvent()
        class MessageEvent(val message: String) : UiEvent()
    }
}
