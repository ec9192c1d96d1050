/*
 * Obtains and refreshes anonymous credentials through AnonymousAuthApi. The device id from the
 * AuthInfoProvider goes into both the header and the form. Each call runs synchronously on the
 * calling thread, and its body becomes Credentials through toAuthModel.
 */
package app.auth.anonymous

import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.network.NetworkResponses

class AnonymousAuthRepository(
    private val anonymousAuthManager: AuthInfoProvider,
    private val anonymousAuthService: AnonymousAuthApi
) {

    fun fetchAnonymousToken(): Credentials {
        val deviceId = anonymousAuthManager.getSource()
        // resolveSource turns the device id into the value sent as device_token.
        val source = anonymousAuthManager.resolveSource(deviceId)
        // execute() blocks until the response arrives, so callers must run this off the Android
        // main thread.
        val response = anonymousAuthService.requestAnonymousToken(
            deviceIdHeader = deviceId,
            grantType = GRANT_TYPE_DEVICE,
            deviceId = deviceId,
            deviceToken = source,
            scope = SCOPE
        ).execute()
        return with(NetworkResponses) { response.bodyOrThrow() }.toAuthModel()
    }

    fun refreshToken(refreshToken: String): Credentials {
        val deviceId = anonymousAuthManager.getSource()
        val response = anonymousAuthService.refreshAnonymousToken(
            deviceIdHeader = deviceId,
            grantType = GRANT_TYPE_REFRESH,
            refreshToken = refreshToken,
            scope = SCOPE
        ).execute()
        return with(NetworkResponses) { response.bodyOrThrow() }.toAuthModel()
    }

    companion object {
        /**
         * Both grant types share this one scope string, so changing it affects issuing and
         * refreshing alike.
         */
        private const val SCOPE = "i2 read write v2"
        private const val GRANT_TYPE_DEVICE = "device"
        private const val GRANT_TYPE_REFRESH = "refresh_token"
    }
}
