/*
 * Loads and exposes the state of the recommendations screen as LiveData through the candidate
 * profile use cases. loadRecommendations acts only while no recommendations are held. It checks
 * the dashboard and, if that succeeds, reads the profile settings. Only when those settings enable
 * recommendations does it fetch them through GetRecommendationsUseCase, and it can optionally load
 * ad details for the first entries. Results reach observers as UiState values, the profile
 * settings and the recommendation list. addApplyCounter separately records an external apply and
 * publishes the returned value as text.
 */
package com.syletia.jobs.candidateprofile.impl.recommendations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidateProfileUseCases
import dispatchers.AppCoroutineDispatchers
import profile.SettingsPageFragment
import jobdetails.JobAdDetailsHelper
import com.syletia.jobs.candidateprofile.impl.CandidateProfileSettingsQuery
import java.util.Locale
import kotlinx.coroutines.launch
import app.jobs.model.CandidateProfileRecommendation

class RecommendationsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val candidateProfileUseCases: CandidateProfileUseCases,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val jobsAdDetailsHelper: JobAdDetailsHelper,
    val locale: Locale,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {

    companion object {}

    /**
     * Error carries the exception from the dashboard call, while an ErrorMessage with no message
     * covers every other result that is not data.
     */
    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        data class ErrorMessage(val message: String? = null) : UiState()

        data class Error(val error: Throwable) : UiState()
        fun isLoading(): Boolean {
            return this is Loading
        }
    }

    /**
     * Starts as Loading before any load is requested, so observers first see a loading state.
     */
    private val mutableState = MutableLiveData<UiState>(UiState.Loading)
    val state: LiveData<UiState> get() = mutableState

    private val mutableApplyCounter = MutableLiveData<String>()
    val applyCounter: LiveData<String> get() = mutableApplyCounter

    private val mutableProfileSettings = MutableLiveData<SettingsPageFragment?>()
    val profileSettings: LiveData<SettingsPageFragment?> = mutableProfileSettings

    private val mutableRecommendations = MutableLiveData<List<CandidateProfileRecommendation>>(emptyList())
    val recommendations: LiveData<List<CandidateProfileRecommendation>> get() = mutableRecommendations

    private val adDetails = MutableLiveData<List<Any?>>(listOf())

    /**
     * Records an external apply for the ad and publishes the use case's return value, as a string,
     * through applyCounter.
     */
    fun addApplyCounter(adId: String) {
        viewModelScope.launch(dispatchers.io) {
            mutableState.value = UiState.Loading
            val newProfileId = candidateProfileUseCases.addApplyCounterToExternalApply(adId)
            mutableApplyCounter.value = newProfileId.toString()
        }
    }

    fun loadRecommendations(showLoading: Boolean = true, fetchFromAtlas: Boolean = false) {
        // Null and empty both count as not loaded; once a non-empty list is held, further calls do
        // nothing at all.
        if (recommendations.value.isNullOrEmpty()) {
            if (showLoading) mutableState.value = UiState.Loading
            viewModelScope.launch(dispatchers.io) {
                when (val cp = candidateProfileUseCases.getDashboard()) {
                    is app.state.UiState.DataState ->
                        onRecommendationsLoadSuccess(showLoading, fetchFromAtlas)

                    is app.state.UiState.ErrorState.ExceptionErrorState ->
                        mutableState.value = UiState.Error(cp.exception)

                    else -> mutableState.value = UiState.ErrorMessage()
                }
            }
        }
    }

    private suspend fun onRecommendationsLoadSuccess(
        showLoading: Boolean,
        fetchFromAtlas: Boolean
    ) {
        // When the settings are missing or disable recommendations, the list stays as it was and
        // only the Idle step at the end runs.
        if (fetchCPSettings()) {
            val recommendations = getRecommendationsUseCase.fetchRecommendations()

            // A failed Result is dropped without setting an error state; with showLoading the
            // screen still moves to Idle.
            if (recommendations.isSuccess) {
                recommendations.getOrNull()?.let {
                    mutableRecommendations.value = it
                    if (fetchFromAtlas) {
                        // Ad details are fetched only for the first five recommendations
                        adDetails.value = jobsAdDetailsHelper.fetchAdsFromListing(
                            ids = it.take(5).map { it.adId }.toTypedArray()
                        )
                    }
                }
            }
        }

        if (showLoading) mutableState.value = UiState.Idle
    }

    private suspend fun fetchCPSettings(): Boolean {
        val res = candidateProfileUseCases.getSettings()

        // Stays false for a settings result that is not data, or for a null profile, settings or
        // fragment; profileSettings is written only on a data result, possibly with null.
        var recommendationsEnabled = false
        if (res is app.state.UiState.DataState) {
            val data = res.data as CandidateProfileSettingsQuery.Data
            mutableProfileSettings.value = data.candidateProfile?.settings?.settingsPageFragment
            recommendationsEnabled = data.candidateProfile?.settings?.settingsPageFragment?.recommendationsEnabled ?: false
        }

        return recommendationsEnabled
    }

    /**
     * Moves the screen to Idle without touching the loaded recommendations or settings.
     */
    fun resetState() {
        mutableState.value = UiState.Idle
    }
}
