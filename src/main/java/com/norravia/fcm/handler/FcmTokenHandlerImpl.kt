package com.norravia.fcm.handler

import com.solrarel.plush.Plush
import com.norravia.fcm.UpdateFcmTokenUseCase
import time.TimeProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import prefs.PrefsAccessor

class FcmTokenHandlerImpl(
    private val mainPreferencesHelper: PrefsAccessor,
    private val updateFcmTokenUseCase: UpdateFcmTokenUseCase,
    private val timeProvider: TimeProvider
) : FcmTokenHandler {

    override suspend fun registerFcmToken(): Result<Unit> =
        runCatching {
            val deviceToken = Plush.getFcmToken()
            val currentTime = timeProvider.now()
            if (shouldRefresh(deviceToken, currentTime)) {
                updateFcmTokenUseCase.bindToken(deviceToken).getOrThrow()
                saveRefreshTime(currentTime)
            }
            // Stored even when no bind happened, including a blank token. If the bind fails, this
            // save and the refresh-time save are both skipped, so the next call retries.
            saveToken(deviceToken)
        }

    override fun getToken(): String = mainPreferencesHelper.getString(TOKEN_KEY, "") ?: ""

    /**
     * An empty stored token differs from any non-blank token, so the next registration binds
     * again.
     */
    override fun clearToken() = saveToken("")

    // A non-blank token is bound again when it changed, was never bound, or the last bind is too old.
    private fun shouldRefresh(deviceToken: String, currentTime: Long) =
        deviceToken.isNotBlank() && (deviceToken != getToken() || run {
            val lastRefresh = getRefreshTime()
            val diffInHours = (currentTime - lastRefresh)
                .toDuration(DurationUnit.MILLISECONDS).inWholeHours
            // Hours are truncated: a bind 27h59m ago gives 27 and waits, while 28h rebinds. A
            // refresh time of 0 means never bound.
            lastRefresh == 0L || diffInHours >= REFRESH_DELTA
        })

    private fun getRefreshTime(): Long = mainPreferencesHelper.getLong(TOKEN_REFRESH_TIME_KEY, 0L)

    private fun saveToken(token: String) = mainPreferencesHelper.putString(TOKEN_KEY, token)

    private fun saveRefreshTime(currentTime: Long) =
        mainPreferencesHelper.putLong(TOKEN_REFRESH_TIME_KEY, currentTime)

    companion object {
        private const val TOKEN_REFRESH_TIME_KEY = "fcm_token_refresh_time"
        private const val TOKEN_KEY = "fcm_token"
        private const val REFRESH_DELTA = 28
    }
}
