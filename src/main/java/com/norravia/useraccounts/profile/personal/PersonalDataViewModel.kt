package com.norravia.useraccounts.profile.personal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.useraccounts.profile.data.repository.UserProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Keeps editable personal data in Compose state, so getters return values that recompositions
 * track. Save results arrive through saveEventFlow.
 */
class PersonalDataViewModel(private val repository: UserProfileRepository) : ViewModel() {

    /**
     * Null until fetchPersonalData first runs, then Loading, Loaded or Error.
     */
    private val _state = mutableStateOf<UiState?>(null)

    private val _isSaving = mutableStateOf(false)

    /**
     * No replay and no buffer: a result emitted with no collector is dropped, and emit suspends
     * until every active collector takes it.
     */
    private val _saveEvents = MutableSharedFlow<Result<Unit?>>()
    val saveEventFlow = _saveEvents.asSharedFlow()

    private val _phone = mutableStateOf<String?>(null)
    private val _email = mutableStateOf<String?>(null)
    private val _dateOfBirth = mutableStateOf<String?>(null)
    private val _firstName = mutableStateOf<String?>(null)
    private val _lastName = mutableStateOf<String?>(null)
    private val _marketingOptIn = mutableStateOf(false)
    private val _newsletterOptIn = mutableStateOf(false)

    fun getState(): UiState? = _state.value

    fun isSaving(): Boolean = _isSaving.value

    fun fetchPersonalData() {
        viewModelScope.launch {
            // Set before the call, so a retry replaces an earlier Error with Loading.
            _state.value = UiState.Loading
            runCatching {
                repository.getPersonalData()
            }.fold(
                { personalData ->
                    setPhone(personalData.personName)
                    setEmail(personalData.phone)
                    setFirstName(personalData.cityId)
                    setDateOfBirth(personalData.locationLabel)
                    setLastName(personalData.districtId)
                    setMarketingOptIn(personalData.isHideUserAdsOn)
                    setNewsletterOptIn(personalData.isAutocompleteDisabledOn)
                    // Set only after every field is filled, so the UI never sees Loaded before the
                    // fields are filled.
                    _state.value = UiState.Loaded
                },
                {
                    _state.value = UiState.Error(it as Exception)
                })
        }
    }

    fun getPhone(): String? = _phone.value
    fun getEmail(): String? = _email.value

    fun getFirstName(): String? = _firstName.value
    fun getLastName(): String? = _lastName.value
    fun getDateOfBirth(): String? = _dateOfBirth.value
    fun getMarketingOptIn(): Boolean = _marketingOptIn.value
    fun getNewsletterOptIn(): Boolean = _newsletterOptIn.value

    fun savePersonalData() {
        viewModelScope.launch {
            // Stays true until the result has been emitted to collectors.
            _isSaving.value = true
            // Names are sent as entered; only phone and email are trimmed. Date of birth is not
            // sent.
            val saveResult = repository.updatePersonalData(
                getFirstName(),
                getLastName(),
                getPhone()?.trim(),
                getEmail()?.trim(),
                getNewsletterOptIn(),
                getMarketingOptIn()
            )
            _saveEvents.emit(saveResult)
            _isSaving.value = false
        }
    }

    fun setPhone(value: String?) {
        _phone.value = value
    }

    fun setEmail(value: String?) {
        _email.value = value
    }

    fun setFirstName(value: String?) {
        _firstName.value = value
    }

    fun setLastName(value: String?) {
        _lastName.value = value
    }

    fun setDateOfBirth(value: String?) {
        _dateOfBirth.value = value
    }

    fun setMarketingOptIn(value: Boolean) {
        _marketingOptIn.value = value
    }

    fun setNewsletterOptIn(value: Boolean) {
        _newsletterOptIn.value = value
    }

    /**
     * Lets the UI set the state directly, outside fetch and save.
     */
    fun setState(value: UiState?) {
        _state.value = value
    }

    fun setSaving(value: Boolean) {
        _isSaving.value = value
    }

    sealed class UiState {
        data object Loading : UiState()
        data object Loaded : UiState()
        class Error(val error: Exception) : UiState()
    }
}
