/*
 * Builds chat connection settings for one country and environment: the user agent, the REST and
 * websocket hosts, interceptors, the authenticator, and values such as device id and language. The
 * staging flag picks the staging user agent and a staging host pattern for both URLs. In
 * production, country code kz uses a different host layout from every other country. The websocket
 * config bundles the socket URL with the chat authenticator and the user agent. The authenticated
 * hosts are derived from the REST URL.
 */
package com.syletia.olx.chat

import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.core.Country
import com.norravia.common.network.UserAgentProvider
import interceptors.AcceptAuthorizationInterceptor
import okhttp3.Authenticator
import okhttp3.Interceptor
import pl.velvolin.di.hilt.AppModule
import tracking.TrackerSession
import websocket.ChatAuthenticator
import websocket.ConnectionConfig

class ChatNetworkConfig(
    country: Country,
    userAgentProvider: UserAgentProvider,
    webSocketAuthController: ChatAuthenticator,
    acceptAndAuthorizationInterceptor: AcceptAuthorizationInterceptor,
    private val anonymousAuthManager: AuthInfoProvider,
    override val authenticator: Authenticator,
    private val staging: Boolean,
    private val languageProvider: TrackerSession<String>,
) : ConnectionConfig {
    /**
     * Read once at construction; both URLs and the tenant id are built from this value.
     */
    private val countryCode = country.code()
    override val userAgent =
        if (staging) {
            userAgentProvider.stagingUserAgent()
        } else {
            userAgentProvider.productionUserAgent()
        }

    // "kz" uses its own host layout
    val apiUrl =
        if (staging) {
            "https://api-market$countryCode.chat.stg.market.example"
        } else {
            when(countryCode) {
                "kz" -> "https://api.chat.$countryCode.market.example"
                else -> "https://api.chat.market.$countryCode.example"
            }

        }

    val interceptors: List<Interceptor> = listOf(acceptAndAuthorizationInterceptor)

    override val websocketConfig =
        ConnectionConfig.WebsocketConfig(
            if (staging) {
                "wss://ws-market$countryCode.chat.stg.market.example/"
            } else {
                when(countryCode) {
                    "kz" -> "wss://ws.chat.$countryCode.market.example"
                    else -> "wss://ws.chat.market.$countryCode.example"
                }
            },
            webSocketAuthController,
            userAgent,
        )

    /**
     * Read from websocketConfig so this URL and the one handed to the socket cannot differ.
     */
    override val websocketUrl get() = websocketConfig.websocketUrl
    override val appVersion: String = AppModule.getVersionName()
    override val authenticatedHosts = listOf(Regex(Regex.escape(apiUrl.substringAfter("://"))))

    /**
     * A getter, so the auth info provider is asked again on every read instead of the value being
     * cached.
     */
    override val deviceId: String get() {
        return anonymousAuthManager.source()
    }

    override val isWebsocketEnabled: Boolean
        get() = true

    /**
     * Also read on each access, so a language change is picked up without rebuilding the config.
     */
    override val language: String
        get() = languageProvider.get()

    val tenantId: String
        get() = "market$countryCode"

    companion object
}
