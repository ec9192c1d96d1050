/*
 * Loads a user's basic profile data (name, phone, location and two visibility flags) from
 * BasicUserDataRepository, lets the screen edit and validate it, and saves it back. State is held
 * in a SavedMutableStateFlow backed by the SavedStateHandle. The first read of the public state
 * starts the initial fetch if the state is still Init. Edits are applied as copies of the Content
 * state through mutateDerived. Saving revalidates both fields, sends trimmed values to the
 * repository, and turns field-specific failures into error text; other outcomes go out as one-shot
 * UiEvents through a Channel.
 */
package com.norravia.useraccounts.profile.user.edit.basic

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.common.core.android.flow.mutateDerived
import com.norravia.common.util.Tracker
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepository
import com.norravia.useraccounts.profile.data.repository.exception.UpdateBasicUserDataExceptions
import com.norravia.useraccounts.profile.user.LoadingMarker
import com.norravia.useraccounts.validation.ValidatableString
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import validation4.BrandNameValidator
import app.validation.PhoneValidator
import validation.StringValidator

class EditUserBasicDataViewModel(
    savedStateHandle: SavedStateHandle,
    private val userInfoRepository: BasicUserDataRepository,
    private val validatableStringValidator: StringValidator,
    private val userNameValidator: BrandNameValidator,
    private val phoneValidator: PhoneValidator,
    private val tracker: Tracker,
) : ViewModel() {
    /**
     * The predicate returns false for LoadingMarker states and for Content while isUpdating is
     * true, and true for everything else, including Init and LoadingError.
     */
    private val mutableState = SavedMutableStateFlow<State>(
        savedStateHandle,
        "EditUserProfileBasicDataViewModel.State",
        MutableStateFlow(State.Init),
        { stateToSave ->
            // states of an ongoing operation are not persisted
            when (stateToSave) {
                is LoadingMarker -> false
                is State.Content -> !stateToSave.isUpdating
                else -> true
            }
        }
    )

    /**
     * Because of lazy, this fetch check runs only on the first read of state; a Content restored
     * from the SavedStateHandle is no longer Init, so no fetch is started.
     */
    val state: StateFlow<State> by lazy {
        if (mutableState.value is State.Init) {
            fetchData()
        }
        mutableState.asStateFlow()
    }

    /**
     * The default rendezvous Channel suspends send until a collector receives, and receiveAsFlow
     * hands each event to a single collector, so events are not replayed.
     */
    private val events = Channel<UiEvent>()
    val uiEvents: Flow<UiEvent> = events.receiveAsFlow()

    /**
     * Only location is cleared; name, phone and flags stay as edited.
     */
    fun resetState() = mutableState.mutateDerived<State.Content> { copy(location = null) }

    fun validateName(
        value: String,
        string: ValidatableString = ValidatableString(isRequired = true)
    ): ValidatableString {
        // Name is required by default; passing the current ValidatableString reuses its settings
        // for the new value.
        return validatableStringValidator.validate(string, value, userNameValidator)
    }

    fun validatePhone(
        value: String,
        string: ValidatableString = ValidatableString(isRequired = false)
    ): ValidatableString {
        // keeps only digits and the plus sign
        val onlyDigits = value.replace(Regex("[^+\\d]"), "")
        return validatableStringValidator.validate(string, onlyDigits, phoneValidator)
    }

    fun fetchData() {
        viewModelScope.launch {
            // Loading is set before the request so the screen shows progress; it is also a state
            // the save predicate may skip.
            mutableState.assignValue(State.Loading)
            try {
                val userData = userInfoRepository.fetchBasicUserData()
                // Validation runs on the fetched values but errorText is cleared, so the first
                // display shows no error messages before the user edits anything.
                val state = State.Content(
                    name = validateName(userData.name).copy(
                        errorText = null
                    ),
                    phone = validatePhone(userData.phone).copy(
                        errorText = null
                    ),
                    location = userData.location?.let {
                        State.Content.Location(
                            name = it.name,
                            cityId = it.cityId,
                            districtId = it.districtId
                        )
                    },
                    allowUsersToSeeMyProfile = userData.allowUsersToSeeMyProfile,
                    useBasicInfoInMyAds = userData.useBasicInfoInMyAds,
                    isUpdating = false,
                    hasEmail = userData.hasEmail
                )
                mutableState.assignValue(state)
            } catch (error: Throwable) {
                // Any failure from the fetch is kept as LoadingError; calling fetchData again goes
                // back through Loading.
                mutableState.assignValue(State.LoadingError(error))
            }
        }
    }

    fun updateLocation(
        name: String,
        cityId: String?,
        districtId: String?,
    ) {
        // A location is stored only when cityId or districtId is non-null; for example, name
        // "Centre" with both ids null sets location to null.
        mutableState.mutateDerived<State.Content> {
            copy(
                location = State.Content.Location(
                    name,
                    cityId,
                    districtId
                ).takeIf {
                    cityId != null || districtId != null
                }
            )
        }
    }

    fun updateName(value: String) =
        mutableState.mutateDerived<State.Content> { copy(name = validateName(value, name)) }

    fun updatePhone(value: String) =
        mutableState.mutateDerived<State.Content> { copy(phone = validatePhone(value, phone)) }

    /**
     * Re-running both validators on the current values surfaces errors on fields the user never
     * touched.
     */
    fun revalidate() = mutableState.mutateDerived<State.Content> {
        copy(
            name = validateName(name.value, name),
            phone = validatePhone(phone.value, phone)
        )
    }

    fun saveData() {
        tracker.track("my_olx_profile_basic_information_save")
        // Revalidation must come first so isValid reflects the current values. The cast below
        // requires the state to be Content when saveData is called.
        revalidate()
        if (!(mutableState.value as State.Content).isValid) {
            return
        }
        viewModelScope.launch {
            // While isUpdating is true, the save predicate excludes this Content from the saved
            // state.
            mutableState.mutateDerived<State.Content> { copy(isUpdating = true) }
            try {
                // This local shadows the field and is a snapshot taken after isUpdating was set.
                val mutableState = (mutableState.value as State.Content)
                val name = mutableState.name.value.trim()
                val phone = mutableState.phone.value.trim()

                val cityId = mutableState.location?.cityId
                val districtId = mutableState.location?.districtId
                userInfoRepository.updateBasicUserData(
                    name,
                    cityId,
                    districtId,
                    phone,
                    mutableState.useBasicInfoInMyAds,
                    mutableState.allowUsersToSeeMyProfile
                )
                // Success is sent only after the repository call returns without throwing.
                events.send(UiEvent.Success)
            } catch (error: Throwable) {
                // Name and phone rejections put their error text on the matching field. Any other
                // failure is passed to the screen as an Error event.
                when (error) {
                    is UpdateBasicUserDataExceptions.WrongName -> mutableState.mutateDerived<State.Content> {
                        copy(
                            name = name.copy(
                                errorText = error.errorText
                            )
                        )
                    }

                    is UpdateBasicUserDataExceptions.WrongPhone -> mutableState.mutateDerived<State.Content> {
                        copy(
                            phone = phone.copy(
                                errorText = error.errorText
                            )
                        )
                    }

                    else -> events.send(UiEvent.Error(error))
                }
            }
            // Runs after success and after every handled failure, so the progress flag is always
            // reset before the coroutine ends.
            mutableState.mutateDerived<State.Content> { copy(isUpdating = false) }
        }
    }

    /**
     * One-shot outcomes of saveData, kept separate from State so they are not stored or
     * re-delivered.
     */
    sealed interface UiEvent {
        data object Success : UiEvent
        data class Error(val throwable: Throwable) : UiEvent
    }

    /**
     * Serializable so the SavedStateHandle can store every state.
     */
    sealed interface State : Serializable {
        data object Init : State

        data object Loading : State

        data class LoadingError(val throwable: Throwable) : State

        data class Content(
            val name: ValidatableString,
            val phone: ValidatableString,
            val location: Location?,
            val useBasicInfoInMyAds: Boolean?,
            val allowUsersToSeeMyProfile: Boolean?,
            val isUpdating: Boolean,
            val hasEmail: Boolean,
        ) : State {
            /**
             * Both fields must be valid; location and the flags play no part in validity.
             */
            val isValid: Boolean
                get() =
                    name.isValid && phone.isValid

            /**
             * Written out like a data class so that two Content states with the same location
             * fields compare equal.
             */
            class Location(
                val name: String,
                val cityId: String?,
                val districtId: String?,
            ) : Serializable {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Location) return false

                    if (name != other.name) return false
                    if (cityId != other.cityId) return false
                    if (districtId != other.districtId) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = name.hashCode()
                    // A null id adds 0, so Location("A", null, null) hashes to 31 * 31 *
                    // "A".hashCode().
                    result = 31 * result + (cityId?.hashCode() ?: 0)
                    result = 31 * result + (districtId?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "Location(name=$name, cityId=$cityId, districtId=$districtId)"
                }
            }
        }
    }
}
