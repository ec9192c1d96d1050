/*
 * Keeps a profile's editable personal data in Compose state, loads it from the repository and
 * sends it back. fetchPersonalData moves the screen state to Loading, then to Loaded or Error. It
 * fills the fields through the same setters the UI calls. savePersonalData raises the saving flag,
 * sends the current field values to the repository, emits the result on saveEventFlow, then lowers
 * the flag. Every getter reads Compose state, so composables calling them recompose when a value
 * changes.
 */
package com.norravia.useraccounts.profile.personal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.useraccounts.profile.data.repository.UserProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PersonalDataViewModel(private val repository: UserProfileRepository) : ViewModel() {

    /**
     * Null until fetchPersonalData first runs or setState sets it.
     */
    private val _state = mutableStateOf<UiState?>(null)

    private val _isSaving = mutableStateOf(false)

    /**
     * Has no replay or buffer, so a save result emitted while nothing collects is dropped.
     */
    private val _saveEvents = MutableSharedFlow<Result<Unit?>>()
    val saveEventFlow = _saveEvents.asSharedFlow()

    private val _contactName = mutableStateOf<String?>(null)
    private val _phoneNumber = mutableStateOf<String?>(null)
    private val _locationName = mutableStateOf<String?>(null)
    /**
     * Also written by setAddress, which the location picker calls.
     */
    private val _cityId = mutableStateOf<String?>(null)
    private val _regionId = mutableStateOf<String?>(null)
    private val _districtId = mutableStateOf<String?>(null)
    private val _hideUserAds = mutableStateOf(false)
    private val _doNotUseForAds = mutableStateOf(false)

    fun getState(): UiState? = _state.value

    fun isSaving(): Boolean = _isSaving.value

    fun fetchPersonalData() {
        viewModelScope.launch {
            // Replaces any earlier Loaded or Error, so a refetch shows loading again.
            _state.value = UiState.Loading
            // Any throwable from the repository call goes to the failure branch.
            runCatching {
                repository.getPersonalData()
            }.fold(
                { personalData ->
                    setContactName(personalData.personName)
                    setPhoneNumber(personalData.phone)
                    setLocationCity(personalData.cityId)
                    setLocation(personalData.locationLabel)
                    setLocationDistrict(personalData.districtId)
                    setHideUserAds(personalData.isHideUserAdsOn)
                    // The repository's isAutocompleteDisabledOn flag becomes doNotUseForAds.
                    setDoNotUseForAds(personalData.isAutocompleteDisabledOn)
                    _state.value = UiState.Loaded
                },
                {
                    _state.value = UiState.Error(it as Exception)
                })
        }
    }

    fun contactName(): String? = _contactName.value
    fun phoneNumber(): String? = _phoneNumber.value

    fun cityId(): String? = _cityId.value
    fun districtId(): String? = _districtId.value
    fun locationName(): String? = _locationName.value
    fun hideUserAds(): Boolean = _hideUserAds.value
    fun doNotUseForAds(): Boolean = _doNotUseForAds.value

    /**
     * For example, a contact name of "  Ana " is sent as "Ana", and a blank phone is sent as an
     * empty string, not null.
     */
    fun savePersonalData() {
        viewModelScope.launch {
            // Set before the suspending call, so isSaving reads true while the request is in
            // flight.
            _isSaving.value = true
            // Ids are sent as held; only the name and phone are trimmed. The location label is not
            // sent.
            val saveResult = repository.updatePersonalData(
                cityId(),
                districtId(),
                contactName()?.trim(),
                phoneNumber()?.trim(),
                doNotUseForAds(),
                hideUserAds()
            )
            // Emit suspends until current collectors take the result, and only then is the flag
            // lowered.
            _saveEvents.emit(saveResult)
            _isSaving.value = false
        }
    }

    fun setContactName(value: String?) {
        _contactName.value = value
    }

    fun setPhoneNumber(value: String?) {
        _phoneNumber.value = value
    }

    fun setLocationCity(value: String?) {
        _cityId.value = value
    }

    /** The picked location's city, as the location picker names it. */
    fun setAddress(address: String?) = setLocationCity(address)

    fun setLocationRegion(value: String?) {
        _regionId.value = value
    }

    /** The picked location's region, as the location picker names it. */
    fun setState(state: String?) = setLocationRegion(state)

    fun setLocationDistrict(value: String?) {
        _districtId.value = value
    }

    fun setLocation(location: String?) {
        _locationName.value = location
    }

    fun setHideUserAds(value: Boolean) {
        _hideUserAds.value = value
    }

    fun setDoNotUseForAds(value: Boolean) {
        _doNotUseForAds.value = value
    }

    /**
     * Lets the screen set or reset the load state directly, bypassing fetchPersonalData.
     */
    fun setState(value: UiState?) {
        _state.value = value
    }

    fun setSaving(value: Boolean) {
        _isSaving.value = value
    }

    /**
     * Loading while fetching, Loaded once the fields are filled, or Error carrying the failure.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Loaded : UiState()
        /**
         * A plain class rather than a data class, so two Error values are equal only when they are
         * the same instance.
         */
        class Error(val error: Exception) : UiState()
    }
}
