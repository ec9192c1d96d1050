package com.norravia.auth.usecase

import android.content.Context
import analytics.SessionData
import app.auth.AuthApi
import app.auth.toAuthToken
import authconfig.RedirectUris
import com.norravia.common.auth.Credentials
import com.norravia.common.util.toTrackingParam
import pkce.PkceManager
import tracking.TrackerSession

class CiamCredentialsUseCase(
    private val context: Context,
    private val authService: AuthApi,
    private val pkceManager: PkceManager,
    private val clientId: String,
    private val trackerSession: TrackerSession<SessionData>,
) {

    /**
     * The code verifier comes from the same PkceManager whose code challenge went into the
     * authorize URL, so both must refer to the same PKCE pair or the server rejects the exchange.
     * The exchange ends the sign-in, so the pair is dropped after it: the next sign-in gets a new one.
     */
    suspend fun exchangeCode(code: String?): Credentials {
        val authTokenResponse = try {
            with(authService) {
                exchangeCodeAsync(
                    clientId = clientId,
                    redirectUri = RedirectUris.redirectUri(context),
                    code = code,
                    code_verifier = pkceManager.getPkce().codeVerifier,
                    st = trackerSession.get().toTrackingParam()
                )
            }
        } finally {
            pkceManager.reset()
        }
        // The local clock at the moment the response arrives is passed as the issue time for the
        // credentials.
        return authTokenResponse.toAuthToken(timestampMillis())
    }

    private fun timestampMillis() = System.currentTimeMillis()

}
