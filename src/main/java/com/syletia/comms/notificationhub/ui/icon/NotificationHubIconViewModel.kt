package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.common.datastore.NotificationHubDataStore
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import localization.LocalizedResources
import app.notificationhub.analytics.NotificationHubTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Badge state is held in Compose state, read through uiState; the feature flag is exposed
 * separately as a StateFlow.
 */
class NotificationHubIconViewModel(
    private val repository: NotificationHubRepository,
    private val config: NotificationHubAnalytics,
    private val dataStore: NotificationHubDataStore,
    private val tracker: NotificationHubTracker,
    val localizedResources: LocalizedResources
) : ViewModel() {

    private val featureEnabledStateFlow = MutableStateFlow(false)
    val featureEnabledFlow: StateFlow<Boolean> = featureEnabledStateFlow
    private val _uiState = mutableStateOf(NotificationHubIconState())
    val uiState: NotificationHubIconState get() = _uiState.value

    private suspend fun isUserLoggedIn(): Boolean {
        // Only show the onboarding when the config is not enabled
        return if (!isConfigEnabled()) {
            dataStore.shouldShowOnboarding()
        } else {
            false
        }
    }

    private fun isConfigEnabled(): Boolean {
        return config.isTrackingEnabled()
    }

    private suspend fun fetchNotificationsCount(): String {
        // Any failure is reported and mapped to an empty string, which loggedInUserBadge treats as
        // no count.
        return repository.clearNotifications()
            .onFailure { throwable ->
                config.reportError(throwable)
            }.getOrElse { "" }
    }

    fun isFeatureEnabled(): Boolean {
        return config.isNotificationHubEnabled()
    }

    private suspend fun loggedInUserBadge(count: String): NotificationHubIconState.Badge {
        return if (count.isNotBlank()) {
            // A non-blank count always hides onboarding for good, even if the user never saw the
            // tooltip.
            NotificationHubIconState.Badge.Counter(count).also {
                // Hide the onboarding state, and emit the counter
                dataStore.hideOnboarding()
            }
        } else if (dataStore.shouldShowOnboarding()) {
            // Show onboarding state if the user has not seen the onboarding message
            NotificationHubIconState.Badge.Onboarding
        } else {
            // There's no count to show
            NotificationHubIconState.Badge.None
        }
    }

    private fun updateState(newState: NotificationHubIconState) {
        _uiState.value = newState
    }

    fun refresh() {
        // The flow is updated before any coroutine starts, so observers see the feature flag even
        // when the badge load is skipped.
        val enabled = isFeatureEnabled()
        featureEnabledStateFlow.value = enabled

        if (enabled) {
            viewModelScope.launch {
                // When tracking config is off, the repository is never called and the count stays
                // an empty string, which is also what trackIconDisplayed receives.
                val count = if (isConfigEnabled()) fetchNotificationsCount() else ""
                val state = uiState
                val badge = if (isConfigEnabled()) {
                    loggedInUserBadge(count)
                } else {
                    if (dataStore.shouldShowOnboarding()) {
                        // Show onboarding state if the user has not seen the onboarding message
                        NotificationHubIconState.Badge.Onboarding
                    } else {
                        // There's no config and the user has seen the onboarding message
                        // There's no count to show
                        NotificationHubIconState.Badge.None
                    }

                }

                // uiState is read again after the suspending calls, so a change made while they
                // ran (an event set by onClick) is kept in this copy.
                updateState(uiState.copy(badge = badge))
                tracker.trackIconDisplayed(count)
            }
        }
    }

    fun trackInteraction() {
        tracker.trackHubOpened()
    }

    private fun handleEvent(event: NotificationHubIconState.IconEvent) {
        when (event) {
            NotificationHubIconState.IconEvent.OpenNotificationHub -> {
                // no-op
            }

            NotificationHubIconState.IconEvent.ShowOnboardingTooltip -> {
                tracker.trackOnboardingMessageDisplayed()
            }
        }
    }

    fun onClick() {
        tracker.trackHubOpened()
        viewModelScope.launch {
            val state = uiState
            // isUserLoggedIn is true only when config is off and onboarding is still pending; true
            // shows the tooltip instead of opening the hub.
            val isLoggedIn = isUserLoggedIn()
            updateState(
                state.copy(
                    event = if (isLoggedIn) {
                        NotificationHubIconState.IconEvent.ShowOnboardingTooltip
                    } else {
                        NotificationHubIconState.IconEvent.OpenNotificationHub
                    }
                )
            )
        }
    }

    /** The onboarding tooltip's confirm button was tapped. */
    fun onOnboardingTooltipConfirmed() {
        tracker.trackOnboardingMessageClicked()
    }

    fun onEventHandled(event: NotificationHubIconState.IconEvent) {
        viewModelScope.launch {
            // Handling either event clears onboarding and the badge, so the tooltip appears at
            // most once per stored onboarding flag.
            dataStore.hideOnboarding()
            updateState(uiState.copy(badge = NotificationHubIconState.Badge.None, event = null))
            // Tracking runs after the state reset, so the event must be passed in; uiState.event
            // is already null here.
            handleEvent(event)

        }
    }

}
