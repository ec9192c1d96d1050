/*
 * Declares the settings a network and websocket connection reads, without supplying any values.
 */
package websocket

import okhttp3.Authenticator

public interface ConnectionConfig {
    public val userAgent: String
    public val websocketConfig: WebsocketConfig
    public val isWebsocketEnabled:Boolean
    public val websocketUrl:String
    public val authenticator: Authenticator
    public val appVersion:String
    public val authenticatedHosts: List<Regex>
    public val language: String
    public val deviceId: String

    /**
     * Carries its own URL and user agent, separate from the outer properties of the same names.
     */
    public data class WebsocketConfig(
        val websocketUrl: String,
        val webSocketAuthController: ChatAuthenticator,
        val userAgent: String
    )
}
