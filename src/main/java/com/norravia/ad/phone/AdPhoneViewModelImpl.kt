package com.norravia.ad.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The seller's phone numbers of an ad, from offers/{id}/limited-phones (the service counts the
 * numbers shown and refuses past its limit). One request at a time; numbers once loaded are kept.
 */
class AdPhoneViewModelImpl(
    private val phonesApi: PhonesApi,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel(), AdPhoneViewModel {

    private val _phonesState = MutableStateFlow<PhonesState>(PhonesState.Idle)
    override val phonesState: StateFlow<PhonesState> = _phonesState.asStateFlow()

    private val _state = MutableStateFlow<UiState>(UiState.Idle)

    /** The load as the buy options screen follows it. */
    val state: StateFlow<UiState> = _state.asStateFlow()

    private var loaded: ArrayList<String>? = null
    private var loadJob: Job? = null

    override fun getPhonesFlow(): StateFlow<UiState> = state

    override fun getPhones(): ArrayList<String>? = loaded

    /** The gallery asks for the ad's numbers by the ad's id. */
    override fun setSelectedPhone(phone: String) = loadPhones(phone)

    override fun loadPhones(adId: String) {
        if (loadJob?.isActive == true) return
        _phonesState.value = PhonesState.Loading
        _state.value = UiState.Loading
        loadJob = viewModelScope.launch {
            val result = withContext(dispatchers.io) {
                runCatching { ArrayList(phonesApi.getLimitedPhones(adId).details.phones.orEmpty()) }
            }
            result.getOrNull()?.let { loaded = it }
            _phonesState.value = PhonesState.Loaded(result)
            _state.value = UiState.Success(result)
        }
    }

    override fun clearError() {
        if ((_phonesState.value as? PhonesState.Loaded)?.result?.isFailure == true) resetState()
    }

    override fun resetState() {
        _phonesState.value = PhonesState.Cleared
        _state.value = UiState.Idle
    }
}
