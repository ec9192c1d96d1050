/*
 * Holds the state of the notification preferences screen: settings fetched through a use case,
 * whether an info banner shows, and the outcome of the last save. init calls loadData, which
 * publishes the fetched settings into a StateFlow and reads the banner flag from the data store.
 * setNotifications saves an email/push map, reports Success or Error through uiState, and reloads
 * the settings after a successful save. The track functions forward screen events to the tracker.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.candidateprofile.impl.datastores.CandidateProfileDataStore
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.GetNotificationsSettingsUseCase
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.SetNotificationsSettingsUseCase
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mappers.buildSettingsMap

internal class NotificationsViewModel(
    private val fetchSettingsUseCase: GetNotificationsSettingsUseCase,
    private val saveSettingsUseCase: SetNotificationsSettingsUseCase,
    private val dataStore: CandidateProfileDataStore,
    val tracker: CandidateProfileTracker
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<NotificationsUiState>(NotificationsUiState.Idle)
    val uiState = mutableUiState.asStateFlow()

    private val mutableSettings = MutableStateFlow(NotificationsSettings())
    val settings = mutableSettings.asStateFlow()

    /**
     * Compose state that starts at true, so the banner shows until loadData has read the stored
     * visibility.
     */
    val bannerVisible = mutableStateOf(true)

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // A failed fetch emits nothing and leaves the previous settings in place, which are
            // the defaults on first load. The banner flag is still read afterwards.
            fetchSettingsUseCase.invoke().getOrNull()?.let {
                mutableSettings.emit(it)
            }
            bannerVisible.value = dataStore.getBannerVisibility()
        }
    }

    fun setNotificationBannerDismissed() {
        viewModelScope.launch {
            // Persists the dismissal first, then hides the banner on the current screen.
            dataStore.setBannerDismissed()
            bannerVisible.value = false
        }
    }

    fun setNotifications(email: Boolean, push: Boolean) {
        viewModelScope.launch {
            val map = buildSettingsMap(email, push)
            // uiState is a StateFlow, so emitting Success after an earlier Success changes nothing
            // for collectors, because equal values are not delivered again. loadData launches its
            // own coroutine, so the tracking call does not wait for the reload to finish.
            saveSettingsUseCase.setNotificationsSettings(map).fold(
                onSuccess = {
                    mutableUiState.emit(NotificationsUiState.Success)
                    loadData()
                    tracker.trackEventByName("jobs_save_preferred_notifications")
                },
                onFailure = { mutableUiState.emit(NotificationsUiState.Error) }
            )
        }
    }

    /**
     * Each state is a singleton object that equals itself, so the StateFlow conflation of repeated
     * values applies to every state.
     */
    sealed class NotificationsUiState {
        object Idle : NotificationsUiState()
        object Success : NotificationsUiState()
        object Error : NotificationsUiState()
    }

    //region Analytics
    fun trackSelectPreferences() {
        tracker.trackEventByName("jobs_select_preferred_notifications")
    }

    fun trackPreferencesOpened() {
        tracker.trackPageView("jobs_preferred_notifications")
    }

    fun trackCancelPreferences() {
        tracker.trackEventByName("jobs_cancel_preferred_notifications")
    }
    //endregion
}
