package com.norravia.auth.usecase

import android.content.Context
import analytics.SessionData
import authapi.AuthResponseMapper
import authapi.AuthService
import authconfig.RedirectUris
import com.norravia.common.auth.Credentials
import com.norravia.common.network.NetworkResponses
import com.norravia.common.util.toTrackingParam
import tracking.TrackerSession

class RefreshTokenUseCase(
    private val context: Context,
    private val authService: AuthService,
    private val clientId: String,
    private val trackerSession: TrackerSession<SessionData>,
) {

    /**
     * Refreshes synchronously; the redirect URI and tracking session are sent just as in the code
     * exchange.
     */
    fun refreshToken(refreshToken: String): Credentials {
        val authTokenResponse = with(authService) {
            refreshTokenAsync(
                refreshToken = refreshToken,
                clientId = clientId,
                redirectUri = RedirectUris.redirectUri(context),
                st = trackerSession.get().toTrackingParam()
            )
        }.execute().let {
            // Blocks on the call, so this must run off the main thread; a non-successful response
            // throws here instead of returning credentials.
            NetworkResponses.bodyOrThrow(it)
        }

        // The original refresh token is passed along, so the mapper has it available if the
        // response carries no new one.
        return AuthResponseMapper.toCredentials(authTokenResponse, timestampMillis(), refreshToken)
    }

    private fun timestampMillis() = System.currentTimeMillis()

}
