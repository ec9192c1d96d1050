/*
 * Builds the OAuth2 authorization-code URL that starts a PKCE sign-in and returns it as a string.
 * The code challenge comes from the PkceManager that CiamCredentialsUseCase later reads the
 * verifier from and resets, so within one sign-in this URL has to be built before the code
 * exchange. Client, redirect, PKCE, response type, tracking, language and theme parameters are
 * sent on every call, while the back button, consent and account-creation prompt are added only in
 * some cases.
 */
package com.norravia.auth.usecase

import android.content.Context
import android.net.Uri
import analytics.SessionData
import authconfig.RedirectUris
import com.norravia.common.util.toTrackingParam
import com.norravia.onetrust.OneTrustWebViewConsent
import pkce.PkceManager
import tracking.TrackerSession

class AuthorizeUrlBuilder(
    private val context: Context,
    private val oAuth2Host: String,
    private val pkceManager: PkceManager,
    private val clientId: String,
    private val trackerSession: TrackerSession<SessionData>,
    private val language: String,
    private val oneTrustParamsGenerator: OneTrustWebViewConsent,
) {

    fun buildAuthorizeUrl(
        isDarkTheme: Boolean = false,
        showBackButton: Boolean = true,
        promptCreate: Boolean = false,
    ): String {
        // appendEncodedPath adds the path unescaped, so its slash stays a path separator, while
        // appendQueryParameter percent-encodes every value; parameters appear in the order they
        // are appended.
        return Uri.parse(oAuth2Host)
            .buildUpon()
            .appendEncodedPath(AUTHORIZE_PATH)
            .appendQueryParameter(CLIENT_ID_PARAM, clientId)
            .appendQueryParameter(REDIRECT_URI_PARAM, RedirectUris.redirectUri(context))
            .appendQueryParameter(CODE_CHALLENGE_PARAM, pkceManager.getPkce().codeChallenge)
            .appendQueryParameter(CODE_CHALLENGE_METHOD_PARAM, CODE_CHALLENGE_METHOD_PARAM_VALUE)
            .appendQueryParameter(RESPONSE_TYPE_PARAM, RESPONSE_TYPE_PARAM_VALUE)
            .appendQueryParameter(ST_PARAM, trackerSession.get().toTrackingParam())
            .appendQueryParameter(LANG_PARAM, language)
            .appendQueryParameter(THEME_PARAM, if (isDarkTheme) DARK_THEME_PARAM_VALUE else LIGHT_THEME_PARAM_VALUE)
            .apply {
                // Optional flags are left out rather than sent as false: with the default
                // arguments the query carries theme=light and back_button=1 but no prompt.
                if (showBackButton) {
                    appendQueryParameter(BACK_BUTTON_PARAM, BACK_BUTTON_PARAM_VALUE)
                }
                // Consent is added only when the generator returns a non-null value.
                oneTrustParamsGenerator.getEncodedConsent()?.let {
                    appendQueryParameter(CONSENT_PARAM, it)
                }
                if (promptCreate) {
                    appendQueryParameter(PROMPT_PARAM, PROMPT_PARAM_VALUE)
                }
            }
            .build()
            .toString()
    }

    private companion object {

        const val AUTHORIZE_PATH = "oauth2/authorize"

        const val CLIENT_ID_PARAM = "client_id"
        const val REDIRECT_URI_PARAM = "redirect_uri"
        const val CODE_CHALLENGE_PARAM = "code_challenge"
        const val CODE_CHALLENGE_METHOD_PARAM = "code_challenge_method"
        const val CODE_CHALLENGE_METHOD_PARAM_VALUE = "S256"
        const val RESPONSE_TYPE_PARAM = "response_type"
        /**
         * Asks for an authorization code, which the code exchange then trades for tokens together
         * with the verifier.
         */
        const val RESPONSE_TYPE_PARAM_VALUE = "code"

        const val ST_PARAM = "st"
        const val LANG_PARAM = "lang"
        const val THEME_PARAM = "theme"
        const val DARK_THEME_PARAM_VALUE = "dark"
        const val LIGHT_THEME_PARAM_VALUE = "light"
        const val BACK_BUTTON_PARAM = "back_button"
        const val BACK_BUTTON_PARAM_VALUE = "1"

        const val CONSENT_PARAM = "cc"

        const val PROMPT_PARAM = "prompt"
        const val PROMPT_PARAM_VALUE = "create"
    }


}
