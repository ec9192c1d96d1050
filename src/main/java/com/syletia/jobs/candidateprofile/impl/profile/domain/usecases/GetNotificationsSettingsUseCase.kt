/*
 * Fetches the candidate's notification settings from the REST API and returns them as a Result.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import candidateprofile.network.CandidateProfileApi

internal class GetNotificationsSettingsUseCase(
    private val restApiService: CandidateProfileApi
) {
    suspend operator fun invoke(): Result<NotificationsSettings> {
        // runCatching turns any thrown exception into a failure and keeps the original exception.
        return runCatching {
            restApiService.getNotificationsSettings()
        }
    }
}
