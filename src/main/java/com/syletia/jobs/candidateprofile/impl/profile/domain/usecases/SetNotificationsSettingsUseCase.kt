/*
 * Wraps the profile API's notification-settings update so any exception thrown by the call returns
 * as a failed Result instead of propagating.
 */
package com.syletia.jobs.candidateprofile.impl.profile.domain.usecases

import candidateprofile.network.CandidateProfileApi
import okhttp3.ResponseBody

class SetNotificationsSettingsUseCase(
    val restApiService: CandidateProfileApi
) {

    suspend fun setNotificationsSettings(settingsMap: Map<String, String>): Result<ResponseBody> {
        return runCatching { restApiService.updateNotificationsSettings(settingsMap) }
    }
}
