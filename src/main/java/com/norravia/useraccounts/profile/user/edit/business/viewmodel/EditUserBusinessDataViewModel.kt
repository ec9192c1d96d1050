/*
 * Builds one edit screen for business data by combining an address sub-viewmodel and a details
 * sub-viewmodel into a single state flow. The first read of `state` starts a load from the
 * repository, and the loaded values are pushed into both sub-viewmodels. Those sub-viewmodels then
 * emit, and the combine collector turns the emission into Content. On submit, the current Content
 * is trimmed into a model and sent to the repository. A one-shot success or error result is then
 * emitted through a channel.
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
import com.norravia.useraccounts.profile.user.edit.business.state.EditUserBusinessDataAddressState
import com.norravia.useraccounts.profile.user.edit.business.state.EditUserBusinessDataDetailsState
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class EditUserBusinessDataViewModel(
    savedStateHandle: SavedStateHandle,
    private val addressViewModel: EditUserBusinessDataAddressViewModel,
    private val detailsViewModel: EditUserBusinessDataDetailsViewModel,
    private val repository: BusinessDataRepository,
    private val tracker: Tracker
) : ViewModel() {

    // Loading and in-progress updates are not persisted to the saved state
    private val stateHolder: SavedMutableStateFlow<State> = SavedMutableStateFlow(
        savedStateHandle,
        "EditUserBusinessDataViewModel.State",
        MutableStateFlow<State>(State.Init)
    ) {
        // Decides what gets saved: Content only while no submit is running, Loading never, and
        // Init and LoadingError always.
        when (it) {
            is State.Content -> !it.isUpdating
            State.Loading -> false
            else -> true
        }
    }

    /**
     * Lazy, so the load starts on the first read of `state`, not at construction. If the held
     * value is anything other than Init, no fetch is started.
     */
    val state: StateFlow<State> by lazy {
        if (stateHolder.value is State.Init) {
            fetchData()
        }

        stateHolder.asStateFlow()
    }

    /**
     * A default Channel has no buffer, so `send` suspends until a collector takes the result, and
     * `receiveAsFlow` hands each result to only one collector.
     */
    private val effectChannel = Channel<SubmitResult>()
    val effects: Flow<SubmitResult> = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // `combine` needs a value from both sub-states before it emits. After that, every
            // change to either sub-state produces a fresh Content with isUpdating false.
            combine(addressViewModel.state, detailsViewModel.state) { addressState, detailsState ->
                State.Content(
                    addressState = addressState,
                    detailsState = detailsState,
                    isUpdating = false
                )
            }.collect {
                // Emissions are dropped while Init or LoadingError, so only edits made after
                // `fetchData` has set Loading reach the state. Loading ends this way: for example,
                // `setIsActive` makes a sub-state emit, and that replaces Loading with Content.
                if (stateHolder.value !is State.Init && stateHolder.value !is State.LoadingError) {
                    // Keeps the updating flag, so an edit during a submit does not re-enable it.
                    stateHolder.value = it.copy(isUpdating = (stateHolder.value as? State.Content)?.isUpdating == true)
                }
            }
        }
    }

    fun fetchData() {

        viewModelScope.launch {
            stateHolder.value = State.Loading

            runCatching {
                // A null result becomes an IllegalStateException, which `runCatching` turns into
                // LoadingError.
                val businessData = checkNotNull(repository.getBusinessData())

                detailsViewModel.setIsActive(businessData.isActive)
                detailsViewModel.setName(businessData.name)
                detailsViewModel.setNickname(businessData.nickname)
                // The address is optional. When it is null, the address sub-viewmodel keeps
                // whatever values it already had.
                businessData.address?.let { apiAddress ->
                    addressViewModel.setRegion(apiAddress.region)
                    addressViewModel.setCountry(apiAddress.country)
                    addressViewModel.setLine1(apiAddress.line1)
                    addressViewModel.setLine2(apiAddress.line2)
                    addressViewModel.setHouseNumber(apiAddress.houseNumber)
                    addressViewModel.setPostcode(apiAddress.postcode)
                    addressViewModel.setCity(apiAddress.city)
                    addressViewModel.setLandmark(apiAddress.landmark)
                }
            }.onFailure {
                stateHolder.value = State.LoadingError(it)
            }
        }
    }

    /**
     * Each field handler forwards to exactly one sub-viewmodel setter, and the combine collector
     * then rebuilds Content. The field numbers do not follow setter order: three is city, four is
     * postcode, five is region, six is country and seven is house number.
     */
    fun onAddressFieldOneChanged(text: String) {
        addressViewModel.setLine1(text)
    }

    fun onAddressFieldTwoChanged(text: String) {
        addressViewModel.setLine2(text)
    }

    fun onAddressFieldThreeChanged(text: String) {
        addressViewModel.setCity(text)
    }

    fun onAddressFieldFourChanged(text: String) {
        addressViewModel.setPostcode(text)
    }

    fun onAddressFieldFiveChanged(text: String) {
        addressViewModel.setRegion(text)
    }


    fun onAddressFieldSixChanged(text: String) {
        addressViewModel.setCountry(text)
    }

    fun onAddressFieldSevenChanged(text: String) {
        addressViewModel.setHouseNumber(text)
    }

    fun onDetailsFieldOneChanged(text: String) {
        detailsViewModel.setName(text)
    }

    fun onDetailsFieldTwoChanged(text: String?) {
        detailsViewModel.setNickname(text)
    }

    fun submit() {
        // Tracked outside the coroutine, so the event is logged on every call whatever the current
        // state.
        tracker.trackEvent("my_olx_profile_company_details_save")

        viewModelScope.launch {
            // While isUpdating is true, the saved-state predicate skips persisting this Content.
            stateHolder.updateValue { content: State.Content -> content.copy(isUpdating = true) }

            try {
                // If the state is not Content, this cast throws, and the catch below reports it as
                // an Error without a message.
                val content = stateHolder.value as State.Content

                // Every field is trimmed. A null landmark is sent as an empty string, while a
                // missing nickname stays null.
                val address = SubmitBusinessDataModel.Address(
                    line1 = content.addressState.line1.value.trim(),
                    line2 = content.addressState.line2.value.trim(),
                    city = content.addressState.city.value.trim(),
                    landmark = content.addressState.landmark.orEmpty().trim(),
                    postcode = content.addressState.postcode.value.trim(),
                    region = content.addressState.region.value.trim(),
                    country = content.addressState.country.value.trim(),
                    isVerified = content.addressState.isVerified,
                    houseNumber = content.addressState.houseNumber.value.trim()
                )

                val businessData = SubmitBusinessDataModel(
                    name = content.detailsState.name.value.trim(),
                    nickname = content.detailsState.nickname?.value?.trim(),
                    address = address
                )

                repository.submitBusinessData(businessData)
                effectChannel.send(SubmitResult.Success)
            } catch (e: Throwable) {
                // Only General exceptions pass their message through; any other failure yields
                // Error with a null message.
                when (e) {
                    is BusinessDataExceptions.General -> {
                        effectChannel.send(SubmitResult.Error(e.message))
                    }

                    else -> {
                        effectChannel.send(SubmitResult.Error())
                    }
                }
            }

            // Reached after both success and failure, because the catch takes every Throwable, so
            // the updating flag is always cleared.
            stateHolder.updateValue { content: State.Content -> content.copy(isUpdating = false) }
        }
    }

    sealed interface State : Serializable {
        data object Init : State
        data object Loading : State

        data class Content(
            val addressState: EditUserBusinessDataAddressState,
            val detailsState: EditUserBusinessDataDetailsState,
            val isUpdating: Boolean
        ) : State {
            /**
             * True only when both the address and the details sub-states report themselves valid.
             */
            val isComplete: Boolean get() = addressState.isValid && detailsState.isValid
        }

        /**
         * Holds the load failure. Unlike Loading, this state passes the saved-state predicate.
         */
        data class LoadingError(val throwable: Throwable) : State
    }

    sealed interface SubmitResult {
        data object Success : SubmitResult
        /**
         * The message defaults to null when no usable server message exists.
         */
        data class Error(val message: String? = null) : SubmitResult
    }
}
