/*
 * Builds the OAuth2 logout URL for this client, with a logout_uri made from the app's redirect
 * scheme and host string resources. Like the authorize URL, it carries an S256 code challenge from
 * the shared PkceManager and the tracking session parameter.
 */
package com.norravia.auth.usecase

import android.content.Context
import android.net.Uri
import analytics.SessionData
import authconfig.R
import com.norravia.common.util.toTrackingParam
import pkce.PkceManager
import tracking.TrackerSession

class LogoutUrlBuilder(
    private val context: Context,
    private val oAuth2Host: String,
    private val pkceManager: PkceManager,
    private val clientId: String,
    private val trackerSession: TrackerSession<SessionData>,
) {

    fun buildLogoutUrl(): String {
        // The logout redirect is passed as a single query value, so its colon and slashes are
        // percent-encoded inside the outer URL.
        return Uri.parse(oAuth2Host)
            .buildUpon()
            .appendEncodedPath(LOGOUT_PATH)
            .appendQueryParameter(CLIENT_ID_PARAM, clientId)
            .appendQueryParameter(
                LOGOUT_URI_PARAM,
                buildLogoutRedirectUri(context)
            )
            .appendQueryParameter(CODE_CHALLENGE_PARAM, pkceManager.getPkce().codeChallenge)
            .appendQueryParameter(CODE_CHALLENGE_METHOD_PARAM, CODE_CHALLENGE_METHOD_PARAM_VALUE)
            .appendQueryParameter(ST_PARAM, trackerSession.get().toTrackingParam())
            .build()
            .toString()
    }

    private fun buildLogoutRedirectUri(context: Context): String {
        return Uri.Builder()
            .scheme(context.getString(R.string.auth_redirect_schema))
            .authority(context.getString(R.string.host))
            .appendPath("logout")
            .build()
            .toString()
    }

    private companion object {

        const val LOGOUT_PATH = "oauth2/logout"

        const val CLIENT_ID_PARAM = "client_id"
        const val LOGOUT_URI_PARAM = "logout_uri"
        const val CODE_CHALLENGE_PARAM = "code_challenge"
        const val CODE_CHALLENGE_METHOD_PARAM = "code_challenge_method"
        const val CODE_CHALLENGE_METHOD_PARAM_VALUE = "S256"
        const val ST_PARAM = "st"

    }


}
