/*
 * Launches a coroutine in the view model's scope that sends both current notification settings to
 * the use cases and passes the response to showResults.
 */
package com.syletia.jobs.candidateprofile.impl.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun CandidateProfileViewModel.updateNotificationSettings() = viewModelScope.launch {
    // Both values must already be set, because a null value throws here.
    val settingsPrimary = settingsPrimary.value!!
    val settingsSecondary = settingsSecondary.value!!
    val response = candidateProfileUseCases.updateNotificationsSettings(
        settingsPrimary,
        settingsSecondary
    )

    showResults(response)
}
