/*
 * Trades a refresh token for new credentials through AuthApi, sending the client id, redirect URI
 * and tracking session, and stamps the result with the current time.
 */
package com.norravia.auth.usecase

import android.content.Context
import analytics.SessionData
import app.auth.AuthApi
import app.auth.toAuthToken
import authconfig.RedirectUris
import com.norravia.common.auth.Credentials
import com.norravia.common.network.NetworkResponses
import com.norravia.common.util.toTrackingParam
import tracking.TrackerSession

class RefreshTokenUseCase(
    private val context: Context,
    private val authService: AuthApi,
    private val clientId: String,
    private val trackerSession: TrackerSession<SessionData>,
) {

    /**
     * execute() is called directly, so the request runs on the calling thread, which therefore
     * must not be Android's main thread.
     */
    fun refreshToken(refreshToken: String): Credentials {
        val authTokenResponse = with(authService) {
            refreshToken(
                refreshToken = refreshToken,
                clientId = clientId,
                redirectUri = RedirectUris.redirectUri(context),
                trackerSession = trackerSession.get().toTrackingParam()
            )
        }.execute().let {
            with(NetworkResponses) { it.bodyOrThrow() }
        }

        // The incoming refresh token is also passed to toAuthToken.
        return authTokenResponse.toAuthToken(timestampMillis(), refreshToken)
    }

    private fun timestampMillis() = System.currentTimeMillis()

}
