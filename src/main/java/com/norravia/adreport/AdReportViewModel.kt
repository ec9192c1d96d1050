package com.norravia.adreport

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.adreport.data.dto.AdReportInput
import com.norravia.adreport.data.mappers.ReasonTrackerMapper
import com.norravia.adreport.data.model.AdReportReasonModel
import com.norravia.adreport.data.model.Reason
import com.norravia.adreport.usecase.AdReasonRetrievalUseCase
import com.norravia.adreport.usecase.AdReportUseCase
import com.norravia.adreport.usecase.IsUserDataCollectionRequiredUseCase
import com.norravia.common.network.FieldValidationException
import com.norravia.common.util.Tracker2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.adreport.AdReportResult
import tracking.putAdId

public class AdReportViewModel(
    private val brandName: String,
    private val savedStateHandle: SavedStateHandle,
    private val tracker: Tracker2,
    private val reasonTrackerMapper: ReasonTrackerMapper,
    private val adReasonRetrievalUseCase: AdReasonRetrievalUseCase,
    private val adReportUseCase: AdReportUseCase,
    private val isUserDataCollectionRequiredUseCase: IsUserDataCollectionRequiredUseCase,
) : ViewModel() {
    private val uiStateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)
    public val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()
    private val textFieldSelected: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val selectedReason = MutableStateFlow<Reason?>(null)
    public val selectedReasonFlow: StateFlow<Reason?> = selectedReason

    /**
     * Events are queued in a rendezvous channel and each one goes to a single collector. send
     * suspends until the screen collects it, so one-shot events such as Success are not replayed.
     */
    private val events = Channel<Event>()
    public val eventFlow: Flow<Event> = events.receiveAsFlow()

    private var reasonModelState by mutableStateOf<AdReportReasonModel?>(null)
    private var userInputState by mutableStateOf<String?>(null)

    public val reasonModel: AdReportReasonModel? get() = reasonModelState
    public val userInput: String? get() = userInputState

    /** Length of the user input without trailing whitespace. */
    public val descriptionLength: Int
        get() = userInput?.replace(Regex("\\s+$"), "")?.length ?: 0

    /**
     * This is false when no reason is selected.
     */
    public val isDataCollectionRequired: Boolean
        get() = selectedReason.value?.let { isUserDataCollectionRequiredUseCase.isRequired(it.key) } ?: false

    public val adId: String
        get() = savedStateHandle.get<String>("adId")
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * This function retrieves all the reasons and sets them in the UI state.
     * If any error occurs, the UI state will be set to an error state.
     */
    public fun loadReasons() {
        viewModelScope.launch {
            // The reasons are published before the model is stored, so for a moment the Loaded
            // state can be seen while reasonModel is still the previous value.
            adReasonRetrievalUseCase.getReasons().getOrNull()?.let { model ->
                uiStateFlow.update { UiState.Loaded(model.reasons) }
                setReasonModel(model)
            } ?: uiStateFlow.emit(UiState.Error(::loadReasons))
        }
    }

    public fun onBackPressed() {
        selectReason(null)
        trackEvent("ad_report_go_back")
    }

    /**
     * When a reason is selected we track the event and set it in the UI State.
     * Also disable the text field flag so we can track next time the user enters it.
     */
    public fun selectReason(reason: Reason?) {
        reason?.let {
            trackReasonLevel(reason)
        }
        selectedReason.value = reason
        // Resetting the flag lets "ad_report_textfield_selected" fire once more for the newly
        // selected reason.
        textFieldSelected.value = false
        // A new or cleared selection discards text typed for the previous reason.
        setUserInput(null)
    }

    /**
     * If the text field is not selected, and there is a selected reason
     * we trigger the event. Then we set the flag for that event to TRue
     * so we dont send other trackings.
     */
    public fun onTextFieldSelected() {
        // The flag makes this event fire at most once per selection, no matter how often the field
        // gains focus.
        if (!textFieldSelected.value) {
            selectedReason.value?.let { reason ->
                trackEventWithTouchPoint("ad_report_textfield_selected", reason)
            }
            // The flag is set even when no reason is selected, so focusing the field before
            // choosing a reason suppresses the event until the next selectReason.
            textFieldSelected.value = true
        }
    }

    /**
     * This function is used to send a report.
     * And handle any logic for the UI and error.
     */
    fun sendReport(reason: Reason) {
        viewModelScope.launch {
            // Keeps the state that was shown before switching to Idle.
            val currentUiState = uiStateFlow.getAndUpdate { UiState.Idle }
            adReportUseCase.report(buildInput(reason))
                .onFailure { throwable ->
                    handleSendFailure(throwable, reason, currentUiState)
                }
                .onSuccess { result: AdReportResult ->
                    handleSendResult(result)
                }
        }
    }

    /**
     * Updates the user input adn sets it in the UI state.
     * It should be used when the user types.
     */
    public fun setUserInput(input: String?) {
        userInputState = input
    }

    /**
     * Update the reason model to the UI state.
     */
    private fun setReasonModel(model: AdReportReasonModel?) {
        reasonModelState = model
    }

    /**
     * Shows the data collection
     */
    private fun showDataCollection(reason: Reason) {
        viewModelScope.launch {
            events.send(
                Event.ShowDataCollection(adId, reason.key, userInput),
            )
        }
    }

    /**
     * The experiment variant is taken from the last loaded reason model and is null if loading has
     * not succeeded.
     */
    private fun buildInput(reason: Reason): AdReportInput {
        return AdReportInput(
            adId,
            brandName,
            reason.title,
            reason.key,
            userInput,
            reasonModel?.experiment?.variant,
        )
    }

    public fun submit() {
        selectedReasonFlow.value?.let { reason ->
            if (isDataCollectionRequired) {
                trackContinueClick()
                showDataCollection(reason)
            } else {
                trackSent()
                sendReport(reason)
            }
        }
    }

    private fun trackContinueClick() {
        selectedReasonFlow.value?.let { reason ->
            trackEventWithTouchPoint("ad_report_continue", reason)
        }
    }

    private fun trackEvent(name: String) {
        tracker.track(name) {
            putAdId(adId)
        }
    }

    private fun trackEventWithTouchPoint(name: String, selectedReason: Reason) {
        tracker.track(name) {
            putAdId(adId)
            setTouchPoint(reasonTrackerMapper.map(selectedReason))
        }
    }

    private fun trackReasonLevel(reason: Reason) {
        // Only levels 1 to 3 get a level event; a reason at level 2, for example, sends
        // "ad_report_select_l2". Deeper levels are selected without tracking.
        if (reason.level() <= 3) {
            trackEventWithTouchPoint(
                name = "ad_report_select_l${reason.level()}",
                selectedReason = reason,
            )
        }
    }

    public fun trackSent() {
        selectedReasonFlow.value?.let { reason ->
            trackEventWithTouchPoint("ad_report_sent", reason)
        }
    }

    private suspend fun handleSendResult(result: AdReportResult) {
        if (result.isSuccess()) {
            events.send(Event.Success)
        } else {
            emitErrorStateWhenAdReportSendingFailed()
        }
    }

    private suspend fun handleSendFailure(throwable: Throwable, reason: Reason, currentUiState: UiState) {
        if (throwable is FieldValidationException) {
            val errors = throwable.errorFields
            // A FieldValidationException with no field errors has nothing to show next to the
            // form, so it is treated like any other failure.
            if (errors.isEmpty()) {
                emitErrorStateWhenAdReportSendingFailed()
            } else {
                uiStateFlow.emit(
                    UiState.Loaded(
                        data = if (reason.children().isEmpty()) currentUiState.data else reason.children(),
                        validationErrors = errors.values.toList(),
                    ),
                )
            }
        } else {
            emitErrorStateWhenAdReportSendingFailed()
        }
    }

    private suspend fun emitErrorStateWhenAdReportSendingFailed() {
        // Retry goes back through submit, so the selected reason, the data-collection check and
        // the "ad_report_sent" tracking are all applied again.
        uiStateFlow.emit(UiState.Error(::submit))
    }

    public sealed class UiState {
        public open val data: List<Reason> = emptyList()
        public open val validationErrors: List<String>? = null

        public object Idle : UiState()

        public data class Loaded(
            override val data: List<Reason>,
            override val validationErrors: List<String>? = null,
        ) : UiState()

        public data class Error(val retry: () -> Unit) : UiState()
    }

    public sealed interface Event {
        public data object Success : Event

        public data class ShowDataCollection(
            val adId: String,
            val reasonPath: String,
            val userInput: String?,
        ) : Event
    }
}
