/*
 * Fetches the logged-in user's wallet summary and maps its data, with any failure captured in the
 * returned Result.
 */
package pl.velvolin.settings.wallet

import pl.velvolin.data.net.responses.mapData
import pl.velvolin.logic.connection.services.restapi.UserApi
import core.util.UserSession

class WalletPointsUseCase(
    private val restApiService: UserApi,
    private val userSession: UserSession,
) {

    suspend fun fetchUserWallet() = kotlin.runCatching {
        // When no user is logged in this fails with IllegalStateException before any network call.
        check(userSession.isLoggedIn())

        val response = restApiService.getMyWalletSummary()

        response.data?.mapData()
            ?: throw IllegalArgumentException("Required value was null.")
    }
}
