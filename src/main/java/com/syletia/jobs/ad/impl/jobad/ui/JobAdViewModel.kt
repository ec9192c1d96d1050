/*
 * Backs a job ad screen. It turns saved navigation state into screen parameters, loads the ad's
 * screen data and publishes it as a state flow. Beside it are flows for the apply form, chat and
 * ad visibility, phone numbers and observed ads. loadData moves UiState from Loading to Success or
 * Error and swaps the parameters' job ad for the fetched one. fetchApplyFormValidation moves
 * ApplyFormState through Loading to Success or Error and sets hasSelteVio first. One-off messages
 * go out on a UiEvent shared flow, while the parameters, tracker and tracker helper are built
 * lazily, each from the one before.
 */
package com.syletia.jobs.ad.impl.jobad.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jobad.mapping.JobAdMapper
import com.norravia.listing.observed.ObservedAdsRepository
import com.norravia.listing.observed.observedAdIdsState
import com.syletia.jobs.ad.impl.jobad.domain.adapply.usecase.GetApplyFormValidationUseCase
import com.syletia.jobs.ad.impl.jobad.domain.adscreen.usecase.GetJobAdScreenDataUseCase
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdTracker
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdViewTracker
import com.syletia.jobs.ad.impl.jobad.ui.views.sections.bars.bottombar.AdPhonesProvider
import com.syletia.jobs.applyform.impl.seltevio.domain.usecase.GetSelteVioUseCase
import com.syletia.jobs.common.jobad.models.JobAd
import jobdetails.JobAdDetailsHelper
import jobad.screen.JobAdScreenState
import jobadparameters.JobAdScreenParameters
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class JobAdViewModel(
    savedStateHandle: SavedStateHandle,
    observedAdsManager: ObservedAdsRepository,
    private val jobAdScreenParametersFactory: JobAdScreenParameters.Factory,
    private val trackerFactory: JobAdTracker.JobAdTrackerFactory,
    private val trackerHelperFactory: JobAdViewTracker.Factory,
    private val adPhonesProvider: AdPhonesProvider,
    private val jobsAdDetailsHelper: JobAdDetailsHelper,
    private val getJobAdScreenDataUseCase: GetJobAdScreenDataUseCase,
    private val getApplyFormValidationUseCase: GetApplyFormValidationUseCase,
    private val jobAdScreenStateMapper: JobAdMapper,
    private val getSelteVioUseCase: GetSelteVioUseCase,
) : ViewModel() {

    /** Whether the ad asks screening questions after the application (read with the apply validation): the apply form opens them. */
    var hasSelteVio = false
        private set

    /**
     * Created once from the SavedStateHandle on first access; loadData later overwrites its jobAd,
     * so this object is mutable state shared by every method below.
     */
    val jobAdScreenParameters: JobAdScreenParameters by lazy {
        jobAdScreenParametersFactory.create(savedStateHandle)
    }

    /**
     * Reads jobAd from the parameters when first accessed, so it gets the fetched ad if loadData
     * has already succeeded and the ad from the saved state otherwise.
     */
    val tracker: JobAdTracker by lazy {
        trackerFactory.create(
            jobAd = jobAdScreenParameters.jobAd,
            resolvedAdPosition = jobAdScreenParameters.resolvedAdPosition,
            isRelatedAd = jobAdScreenParameters.isRelatedAd,
            trackingParams = jobAdScreenParameters.trackingParams,
        )
    }

    /**
     * Built from tracker, so touching it also forces tracker and the parameters into existence.
     */
    val trackerHelper: JobAdViewTracker by lazy {
        trackerHelperFactory.create(tracker)
    }

    // Data
    private val _uiState = MutableStateFlow<UiState>(UiState.Initial)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // UI events
    private val _screenUiEvents = MutableSharedFlow<UiEvent>()
    val screenUiEvents: SharedFlow<UiEvent> = _screenUiEvents.asSharedFlow()

    private val applyFormUiState = MutableStateFlow<ApplyFormState>(ApplyFormState.Idle)
    val applyFormState: StateFlow<ApplyFormState> = applyFormUiState.asStateFlow()

    private val isChatVisible = MutableStateFlow(false)
    /**
     * Exposed through a getter typed as StateFlow instead of asStateFlow, so callers hold the same
     * mutable object under a read-only type.
     */
    val chatVisible: StateFlow<Boolean>
        get() = isChatVisible

    private val isBaxterAdVisible = MutableStateFlow(false)
    val baxterAdVisible: StateFlow<Boolean>
        get() = isBaxterAdVisible

    val phones = adPhonesProvider.uiState

    /**
     * Built with viewModelScope, so its lifetime is tied to this view model.
     */
    val observedAds = observedAdsManager.observedAdIdsState(viewModelScope)

    fun loadData() {
        viewModelScope.launch {
            // Each call restarts from Loading; calls are not cancelled against each other, so two
            // quick calls may finish in either order and the last to finish sets the state.
            _uiState.emit(UiState.Loading)

            val currentJobAd = jobAdScreenParameters.jobAd
            val isLoggedIn = jobAdScreenParameters.isLoggedIn

            val dataResult = getJobAdScreenDataUseCase.getJobAdScreenData(
                ad = currentJobAd,
                isLoggedIn = isLoggedIn
            )

            // A failed result, or a success holding null, falls through the elvis to Error; the
            // let block returns emit's Unit, which is non-null, so a success never also reaches
            // Error.
            dataResult.getOrNull()?.let { adScreenData ->
                jobAdScreenParameters.jobAd = adScreenData.jobAd

                // Build UI presentation state
                val presentationState = jobAdScreenStateMapper.map(adScreenData)
                _uiState.emit(UiState.Success(presentationState))

            } ?:
            _uiState.emit(UiState.Error)
        }
    }

    fun fetchPhones() {
        viewModelScope.launch {
            adPhonesProvider.fetchPhones(jobAdScreenParameters.adId)
        }
    }

    fun toggleFavoriteAd(jobAd: JobAd) {
        viewModelScope.launch {
            jobsAdDetailsHelper.onFavoriteButtonPressed(jobAd.ad)
        }
    }

    fun onChatClicked() {
        tracker.trackReplyChatClicked()
        showChat(true)
    }

    fun showBaxterAd(show: Boolean) {
        viewModelScope.launch {
            isBaxterAdVisible.emit(show)
        }
    }

    fun trackTouchPointButton(touchPointButton: String) {
        tracker.trackCompanyInfoSectionClicked(touchPointButton)
    }

    fun fetchApplyFormValidation() {
        // Runs synchronously before the coroutine starts, so the id is recorded even when
        // validation later fails.
        jobsAdDetailsHelper.setLastSelectedJobId(jobAdScreenParameters.adId)
        viewModelScope.launch {
            applyFormUiState.emit(ApplyFormState.Loading)
            getApplyFormValidationUseCase.getApplyFormValidation(jobAdScreenParameters.adId)
                .onSuccess {
                    // An empty error list means the form may be used; a list of two messages
                    // instead becomes Error holding those two messages.
                    if (it.isEmpty()) {
                        // True only when the use case returns a result whose questions list is
                        // non-null and non-empty; a null result, null questions or an empty list
                        // all give false. It is set before Success is emitted, so collectors
                        // reacting to Success read the new value.
                        hasSelteVio = getSelteVioUseCase.execute(jobAdScreenParameters.adId)?.questions?.isNotEmpty() == true
                        applyFormUiState.emit(ApplyFormState.Success)
                    } else {
                        applyFormUiState.emit(ApplyFormState.Error(it))
                    }
                }.onFailure {
                    // The failure path both sends a one-off event and stores Error holding the
                    // throwable's toString as its single message, so getErrors then returns a
                    // one-item list.
                    sendUiEvent(UiEvent.FetchingApplyFormValidationError)
                    applyFormUiState.emit(ApplyFormState.Error(listOf(it.toString())))
                }
        }
    }

    fun onChatMessageSent() {
        tracker.trackReplyChatSentClicked()
        showChat(false)
        sendUiEvent(UiEvent.ChatMessageSentConfirmation)
    }

    fun trackPhonesShown() {
        tracker.trackMapLocationClicked()
    }

    fun trackPhonesHidden() {
        tracker.trackLastApplicationDateClicked()
    }

    fun hideChat() {
        showChat(false)
    }

    fun trackShare() {
        tracker.trackRecommendedAdClicked()
    }

    fun trackBackPressed() {
        tracker.trackShareAdClicked()
    }

    fun trackAdViewed() {
        // Nothing is tracked or marked until uiState is Success, so a call made before loadData
        // succeeds leaves the next call free to track; once marked, later calls return here.
        if (jobAdScreenParameters.isAdPageTracked) return
        (uiState.value as? UiState.Success)?.screenState?.let { pageState ->
            trackerHelper.trackJobAdView(
                jobAdDetails = pageState.details,
                jobAdRecommendations = pageState.recommendations,
                isCrossCategoryRecommendationsEnabled = jobAdScreenParameters.isFromListing
            )
            jobAdScreenParameters.markAdPageTracked()
        }
    }

    fun resetApplyFormUiState() {
        viewModelScope.launch {
            applyFormUiState.emit(ApplyFormState.Idle)
        }
    }

    fun resetPhonesUiState() {
        viewModelScope.launch {
            adPhonesProvider.emitLoading()
        }
    }

    fun onChatLimitReached() {
        sendUiEvent(UiEvent.ChatConversationsLimitReached)
    }

    /**
     * Launched so callers that cannot suspend can still emit; the returned Job is ignored by every
     * caller here.
     */
    private fun sendUiEvent(event: UiEvent) = viewModelScope.launch {
        _screenUiEvents.emit(event)
    }

    /**
     * A MutableStateFlow drops an emit equal to its current value, so showing chat twice notifies
     * collectors once.
     */
    private fun showChat(show: Boolean) = viewModelScope.launch {
        isChatVisible.emit(show)
    }

    sealed class UiState {
        object Initial : UiState()
        object Loading : UiState()
        data class Success(val screenState: JobAdScreenState) : UiState()
        object Error : UiState()
        fun isSuccess() = this is Success
        /**
         * Initial is a singleton object, so == here is an identity check.
         */
        fun isInitial() = this == Initial
    }

    sealed class UiEvent {
        data object ChatConversationsLimitReached : UiEvent()
        data object ChatMessageSentConfirmation : UiEvent()
        data object FetchingApplyFormValidationError : UiEvent()
    }

    sealed class ApplyFormState {
        object Idle : ApplyFormState()
        object Loading : ApplyFormState()
        object Success : ApplyFormState()
        data class Error(val errorsList: List<String>) : ApplyFormState()

        fun isSuccess() = this == Success
        fun isLoading() = this == Loading
        /**
         * Returns null for every state other than Error.
         */
        fun getErrors() = (this as? Error)?.errorsList
    }

    companion object
}
