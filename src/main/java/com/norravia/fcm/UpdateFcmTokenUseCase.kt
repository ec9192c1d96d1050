/*
 * Registers a push token with the backend, tagged with the android platform.
 */
package com.norravia.fcm

import com.norravia.fcm.push.bindtoken.BindTokenRequest
import app.push.api.PushTokenApi

class UpdateFcmTokenUseCase constructor(
    private val pushApi: PushTokenApi
) {

    /**
     * A blank token or an API error comes back as a failed Result instead of being thrown.
     */
    suspend fun bindToken(token: String): Result<Unit> = runCatching {
        check(token.isNotBlank())

        BindTokenRequest(token = token, platform = "android").run {
            pushApi.registerFcmToken(this)
        }
    }
}
