/*
 * Holds the state of a three-stage screen flow (input content, process explanation, success) plus
 * an optional bottom sheet. It sends a tracker event for each content or sheet change. Every
 * change replaces the single MutableStateFlow value with a modified copy, and the UI observes it
 * through uiState. Category and posting id come from SavedStateHandle at construction. Button
 * handlers check the IIN through ValidateIinUseCase before moving to the explanation. From any
 * stage other than the explanation, the next action calls clearMidaRa and then emits true on
 * midaRaSuccessEvents. Sheet changes are tracked twice: once against the previous sheet before the
 * state update, and once for the new sheet after it.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import midara.ui.MidaRaUiState
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.ClearMidaRaUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.UserIdUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.ValidateIinUseCase
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaContentType
import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType
import com.syletia.jobs.jobposting.impl.midara.ui.helpers.tracking.MidaRaTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class MidaRaViewModel(
    savedStateHandle: SavedStateHandle,
    private val setBioAuthenticationDateUseCase: ClearMidaRaUseCase,
    private val getUserPhoneNumberUseCase: UserIdUseCase,
    private val validateIinUseCase: ValidateIinUseCase,
    private val tracker: MidaRaTracker,
) : ViewModel() {
    private val _state = MutableStateFlow(MidaRaUiState())

    /**
     * Both keys are read once during construction; if either is absent, an
     * IllegalArgumentException is thrown and the view model can't be created.
     */
    private val midaRaCategory: String = savedStateHandle["bio_auth_category"]
        ?: throw IllegalArgumentException("Required value was null.")
    private val postingId: String = savedStateHandle["bio_auth_posting_id"]
        ?: throw IllegalArgumentException("Required value was null.")

    val uiState: StateFlow<MidaRaUiState> = _state.asStateFlow()

    /**
     * With no replay, emit waits until current collectors receive the value, and a value emitted
     * while nothing collects is lost.
     */
    private val _midaRaSuccessEvents = MutableSharedFlow<Boolean>()
    val midaRaSuccessEvents: SharedFlow<Boolean> = _midaRaSuccessEvents.asSharedFlow()

    /**
     * The phone number is loaded first, then the initial content type is tracked as a shown
     * screen.
     */
    init {
        loadUserPhoneNumber()
        trackContentShown()
    }

    fun showInputContent() {
        _state.value = _state.value.copy(contentType = MidaRaContentType.INPUT_CONTENT)
    }

    fun showBottomSheet(type: MidaRaSheetType?) {
        // This must run before the state update because it compares the new type with the current
        // sheet; afterwards both would be equal. Going from null to POSTPONE fires
        // trackLaterScreen here, then trackLaterClick at the next tracking step.
        trackSheetTransition(type)

        _state.value = _state.value.copy(bottomSheet = type)

        trackSheetShown()
    }

    fun onContinueClicked() {
        tracker.trackYourDetailsContinue()

        // validateIin only sets an error and never clears it; errors are cleared by onIinChanged,
        // so a stale error blocks progress until the text is edited.
        validateIin()
        if (_state.value.iinValueError == null) {
            _state.value = _state.value.copy(contentType = MidaRaContentType.PROCESS_EXPLANATION)
        }

        // This runs even when validation failed, so the input screen event fires again for the
        // unchanged content type.
        trackContentShown()
    }

    fun onNextClicked() {
        // Every content type other than the explanation, including SUCCESS, leads to submission
        // rather than a state change.
        if (_state.value.contentType == MidaRaContentType.PROCESS_EXPLANATION) {
            tracker.trackNextStepsContinue()

            _state.value = _state.value.copy(contentType = MidaRaContentType.SUCCESS)
        } else {
            submitBioAuthentication()
        }

        // After submission the content type is unchanged, so from SUCCESS this re-sends
        // trackThankYouScreen.
        trackContentShown()
    }

    /**
     * The success event is emitted only after clearMidaRa returns; if it throws, no event is
     * sent.
     */
    fun submitBioAuthentication() =
        viewModelScope.launch {
            // Runs in viewModelScope, so it stops when the view model is cleared; the function
            // returns the launched Job.
            setBioAuthenticationDateUseCase.clearMidaRa()

            _midaRaSuccessEvents.emit(true)
        }

    fun onIinChanged(iin: String) {
        // Input is capped at 12 characters, so pasting 14 digits keeps the first 12, and any
        // earlier validation error is cleared on every edit.
        _state.value = _state.value.copy(iinValue = iin.take(12), iinValueError = null)
    }

    private fun loadUserPhoneNumber() {
        _state.value = _state.value.copy(phoneNumber = getUserPhoneNumberUseCase.userId())
    }

    fun trackSheetShown() {
        // This reads the sheet already stored in state, so it must run after the state update;
        // null shows nothing and tracks nothing.
        when (_state.value.bottomSheet) {
            MidaRaSheetType.MORE_INFO -> {
                tracker.trackPurposeScreen()
            }

            MidaRaSheetType.POSTPONE -> {
                tracker.trackLaterClick()
            }

            else -> {}
        }
    }

    fun trackSheetTransition(type: MidaRaSheetType?) {
        val currentSheetType = _state.value.bottomSheet

        // Only these four old-to-new pairs are tracked; MORE_INFO opened from null or closed to
        // null sends nothing here.
        if (type == MidaRaSheetType.MORE_INFO && currentSheetType == MidaRaSheetType.POSTPONE) {
            tracker.trackLaterConfirm()
        } else if (type == MidaRaSheetType.POSTPONE && currentSheetType == MidaRaSheetType.MORE_INFO) {
            tracker.trackPurposeContinue()
        } else if (type == null && currentSheetType == MidaRaSheetType.POSTPONE) {
            tracker.trackLaterContinue()
        } else if (type == MidaRaSheetType.POSTPONE && currentSheetType == null) {
            tracker.trackLaterScreen()
        }
    }

    fun trackContentShown() {
        when (_state.value.contentType) {
            MidaRaContentType.INPUT_CONTENT -> {
                // Only the input screen event carries the category and posting id read from
                // SavedStateHandle.
                tracker.trackYourDetailsScreen(midaRaCategory, postingId)
            }

            MidaRaContentType.PROCESS_EXPLANATION -> {
                tracker.trackNextStepsScreen()
            }

            MidaRaContentType.SUCCESS -> {
                tracker.trackThankYouScreen()
            }
        }
    }

    fun onInfoClicked() {
        tracker.trackIntroPurpose()
    }

    fun onRetryClicked() {
        tracker.trackThankYouFinish()
    }

    private fun validateIin() {
        // A null result means the value passed; any other value is stored as the field error.
        val error = validateIinUseCase.validate(_state.value.iinValue)

        if (error != null) {
            _state.value = _state.value.copy(iinValueError = error)
        }
    }
}
