/*
 * Loads a business account's phone and email into a separate contact view model, shows them for
 * editing, and submits the trimmed values through the repository. The contact view model holds the
 * field values, and every change it emits is copied into a saved State. Reading state for the
 * first time starts the initial fetch. Submit results are sent as one-off events on a channel, and
 * the isUpdating flag on Content marks a request that is still running.
 */
package com.norravia.useraccounts.profile.user.edit.business.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.updateValue
import com.norravia.common.util.Tracker
import com.norravia.useraccounts.profile.data.model.SubmitBusinessDataModel
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepository
import com.norravia.useraccounts.profile.data.repository.exception.BusinessDataExceptions
import com.norravia.useraccounts.profile.user.edit.business.state.EditUserBusinessDataContactState
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class EditUserBusinessContactDataViewModel(
    savedStateHandle: SavedStateHandle,
    private val contactViewModel: EditUserBusinessDataContactViewModel,
    private val repository: BusinessDataRepository,
    private val tracker: Tracker
) : ViewModel() {

    /**
     * The predicate turns away Loading and any Content with isUpdating true. So Content(isUpdating
     * = false) can be saved, while a state taken in the middle of a submit cannot.
     */
    private val savedState: SavedMutableStateFlow<State> = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = EditUserBusinessContactDataViewModel::class.java.simpleName + ".State",
        initialState = MutableStateFlow(State.Init),
        shouldSaveState = { stateToSave ->
            stateToSave !is State.Loading &&
                    (stateToSave as? State.Content)?.isUpdating != true
        }
    )

    /**
     * The fetch starts on the first read of state, not at construction, and only while the value
     * is Init. A saved Content restored from the handle is not fetched again, and after
     * LoadingError the caller must call fetchData.
     */
    val state: StateFlow<State> by lazy {
        if (savedState.value is State.Init) {
            fetchData()
        }
        savedState.asStateFlow()
    }

    /**
     * Channel() with no capacity argument is a rendezvous channel. Each send suspends until a
     * collector of events receives the event.
     */
    private val eventChannel = Channel<SubmitEvent>()
    val events: Flow<SubmitEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Every contact change rebuilds Content and keeps the current updating flag, so an
            // edit during a submit does not clear it before the request finishes.
            contactViewModel.state.collect { contactState ->
                if (savedState.value !is State.Init &&
                    savedState.value !is State.LoadingError
                ) {
                    savedState.value = State.Content(
                        contactState = contactState,
                        isUpdating = (savedState.value as? State.Content)?.isUpdating == true
                    )
                }
            }
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            savedState.value = State.Loading
            try {
                // checkNotNull throws IllegalStateException when the repository returns null, and
                // the catch below turns that into LoadingError.
                checkNotNull(repository.getBusinessData()).let { data ->
                    contactViewModel.setPhone(data.phone)
                    contactViewModel.setEmail(data.email)
                    // The contact view model's current state is read only after both setters have
                    // run, so it already holds the fetched phone and email.
                    savedState.value = State.Content(
                        contactState = contactViewModel.state.value,
                        isUpdating = false
                    )
                }
            } catch (throwable: Throwable) {
                savedState.value = State.LoadingError(throwable = throwable)
            }
        }
    }

    fun updateEmail(value: String) {
        contactViewModel.setEmail(value)
    }

    fun updatePhone(value: String) {
        contactViewModel.setPhone(value)
    }

    fun submit() {
        // Records a tracking event each time submit is called, before any request is made.
        tracker.track("my_olx_profile_contact_details_save")
        viewModelScope.launch {
            savedState.updateValue {
                (this as State.Content).copy(
                    isUpdating = true,
                )
            }

            try {
                // The values are read after isUpdating is set, so edits made before this point are
                // the ones sent.
                val state = savedState.value as State.Content
                repository.submitBusinessData(
                    SubmitBusinessDataModel(
                        email = state.contactState.email.value.trim(),
                        phone = state.contactState.phone.value.trim()
                    )
                )
                eventChannel.send(SubmitEvent.SubmitSuccess)
            } catch (throwable: Throwable) {
                // Only a BusinessDataExceptions.General passes its message on. Any other failure
                // becomes SubmitError with a null message.
                if (throwable is BusinessDataExceptions.General) {
                    eventChannel.send(SubmitEvent.SubmitError(message = throwable.message))
                } else {
                    eventChannel.send(SubmitEvent.SubmitError())
                }
            }

            // This runs after either outcome. Because the send above waits for a receiver,
            // isUpdating returns to false only once the event has been collected.
            savedState.updateValue {
                (this as State.Content).copy(
                    isUpdating = false,
                )
            }
        }
    }

    sealed interface State : Serializable {
        data object Init : State
        data object Loading : State

        data class LoadingError(val throwable: Throwable) : State
        data class Content(
            val contactState: EditUserBusinessDataContactState,
            val isUpdating: Boolean
        ) :
            State {
            /**
             * Validity comes entirely from the contact state. The updating flag plays no part in
             * it.
             */
            val isValid: Boolean
                get() = contactState.isValid
        }
    }

    sealed interface SubmitEvent {
        data object SubmitSuccess : SubmitEvent {
            override fun toString(): String = "Success"
        }

        /**
         * message stays null unless the failure carried a message from the repository's General
         * exception.
         */
        data class SubmitError(val message: String? = null) : SubmitEvent {
            override fun toString(): String = "Error(message=$message)"
        }
    }
}
