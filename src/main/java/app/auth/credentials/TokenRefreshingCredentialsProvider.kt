/*
 * Returns credentials from a CredentialsManager and goes through OAuthController when they are
 * expired at the current system time.
 */
package app.auth.credentials

import com.norravia.auth.authenticator.OAuthController
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.auth.isExpired

class TokenRefreshingCredentialsProvider(
    private val credentialsManager: CredentialsManager,
    private val oAuthTokenExchangeController: OAuthController
) : CredentialsExchange {

    override fun getCredentials(): Credentials {
        val credentials = credentialsManager.getCredentials()
        return if (credentials.isExpired(currentTimeMillis())) {
            refreshCredentials()
        } else credentials
    }

    override fun refreshCredentials(): Credentials {
        val beforeLockCredentials = credentialsManager.getCredentials()

        return synchronized(this) {
            // Reading again after taking the lock shows whether another thread changed the stored
            // credentials while this one waited. If the value still equals the earlier read, the
            // controller is asked. Otherwise the newer value is returned instead of exchanging
            // again.
            val afterLockCredentials = credentialsManager.getCredentials()
            if (beforeLockCredentials == afterLockCredentials) {
                oAuthTokenExchangeController.getValidCredentials()
            } else afterLockCredentials
        }
    }

    fun currentTimeMillis() = System.currentTimeMillis()
}
