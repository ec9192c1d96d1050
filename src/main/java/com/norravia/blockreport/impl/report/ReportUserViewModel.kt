/*
 * Drives a screen for reporting a chat respondent and, optionally, blocking them. At creation it
 * first calls the datastore's 48-hour cleanup and then checks whether the respondent is already
 * reported. If not, it loads the report reasons. reportUser sends a report built from the
 * saved-state arguments, the selected reason and the details text, then records the respondent
 * locally. blockUser calls the chat helper. Both report and block failures are pushed to the
 * events flow. reportUser needs onReasonSelected to have been called first; otherwise the report
 * fails.
 */
package com.norravia.blockreport.impl.report

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.blockreport.impl.ReportingConfig
import com.norravia.blockreport.impl.data.ReportReason
import com.norravia.blockreport.impl.data.ReportUserRequest
import com.norravia.blockreport.impl.putConversationId
import com.norravia.common.util.Tracker2
import cw.ChatHelper
import tracking.TrackingScope
import core.util.UserSession
import java.time.OffsetDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ReportUserViewModel(
    savedStateHandle: SavedStateHandle,
    private val olxChatHelper: ChatHelper,
    private val userReportUseCase: ReportUserUseCase,
    private val userReasonRetrievalUseCase: ReportingRepository,
    private val userSession: UserSession,
    private val datastore: ReportedUsersDataStore,
    private val config: ReportingConfig,
    private val tracker: Tracker2,
) : ViewModel() {

    /**
     * Screen phases; the inProgress flag on the two progress variants tells the UI whether a
     * request is running.
     */
    sealed class UiState {
        data object Loading : UiState()
        class ReportInProgress(val inProgress: Boolean = false) : UiState()
        data object AlreadyReported : UiState()
        class BlockInProgress(val inProgress: Boolean = false) : UiState()
        data object ReportConfirm : UiState()
    }

    /**
     * Missing navigation arguments fall back to an empty string or false rather than failing.
     */
    private val adId: String = savedStateHandle.get<String>("ad_id").orEmpty()
    private val respondentId: String = savedStateHandle.get<String>("respondent_id").orEmpty()
    private val isBuyer: Boolean = savedStateHandle.get<Boolean>("is_buyer") ?: false
    private val isUserBlocked: Boolean = savedStateHandle.get<Boolean>("is_user_blocked") ?: false

    /**
     * Nullable and only used to tag tracking events.
     */
    val conversationId: String? = savedStateHandle.get<String>("conversation_id")

    var uiState: UiState by mutableStateOf(UiState.Loading)
    var reasons: List<ReportReason> by mutableStateOf(emptyList())
    var selectedReason: ReportReason? by mutableStateOf(null)
    var details: String by mutableStateOf("")

    /**
     * The buffered channel lets send return without waiting for a collector until the buffer
     * fills; with receiveAsFlow, each error reaches only one collector.
     */
    private val eventChannel = Channel<Throwable>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Set to true only when loading reasons fails; uiState then stays Loading.
     */
    val blockingState = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Cleanup runs before the lookup so that entries removed by it cannot mark the
            // respondent as reported.
            datastore.clearReportedBefore48h()
            val isReported = datastore.isUserAlreadyReported(respondentId)
            if (isReported) {
                uiState = UiState.AlreadyReported
            } else {
                val result = kotlin.runCatching {
                    userReasonRetrievalUseCase.submitReport(
                        locale = config.localeTag,
                        clientId = config.clientId
                    )
                }
                if (result.isSuccess) {
                    reasons = result.getOrThrow()
                    uiState = UiState.ReportInProgress(false)
                }
                // No reasons are assigned on failure, so the list stays empty.
                if (result.isFailure) {
                    blockingState.emit(true)
                }
            }
        }
    }

    fun onReasonSelected(reason: ReportReason) {
        selectedReason = reason
    }

    fun onDetailsUpdated(text: String) {
        details = text
    }

    fun blockUser(successAction: () -> Unit) {
        // Set before launching so the UI shows progress immediately.
        uiState = UiState.BlockInProgress(true)
        viewModelScope.launch {
            val result = olxChatHelper.blockUser(respondentId)
            // On success uiState is not reset; successAction decides what follows.
            result.onSuccess {
                successAction()
            }

            result.onFailure {
                uiState = UiState.BlockInProgress(false)
                eventChannel.send(it)
            }
        }
    }

    fun reportUser() {
        uiState = UiState.ReportInProgress(true)

        viewModelScope.launch {
            // Roles follow isBuyer: when true the session user is the buyer and the respondent is
            // the seller, otherwise they swap.
            val (buyer, seller) = if (isBuyer) {
                Pair(userSession.userId, respondentId)
            } else {
                Pair(respondentId, userSession.userId)
            }

            // requireNotNull throws inside runCatching when no reason is selected, so that case
            // becomes a failure event instead of a crash.
            val result = runCatching {
                userReportUseCase.sendReportRequest(
                    ReportUserRequest(
                        userSession.userId,
                        adId,
                        seller,
                        buyer,
                        config.clientId,
                        requireNotNull(selectedReason?.id),
                        details
                    )
                )
            }

            if (result.isSuccess) {
                // Stores the report time as epoch seconds, keyed by respondent.
                datastore.saveUserReported(
                    respondentId,
                    OffsetDateTime.now().toEpochSecond()
                )
                // An already-blocked respondent goes straight to confirmation; otherwise the block
                // step is offered.
                uiState = if (isUserBlocked) UiState.ReportConfirm else UiState.BlockInProgress(
                    false
                )
            }

            result.onFailure {
                uiState = UiState.ReportInProgress(false)
                eventChannel.send(it)
            }
        }
    }

    /**
     * The conversation id is added before the caller's optional parameters.
     */
    fun trackEvent(name: String, params: (TrackingScope.() -> Unit)?) {
        tracker.track(name) {
            putConversationId(conversationId)
            params?.invoke(this)
        }
    }
}
