package app.common.util

import app.session.UserNameProvider
import com.norravia.common.auth.CredentialsManager
import core.util.UserSession

/**
 * Adapter to adapt UserNameProvider to UserSession interface.
 *
 * Uses CredentialsManager for authentication state
 * and UserNameProvider for user profile data.
 */
class UserSessionAdapter(
    private val userNameProvider: UserNameProvider,
    private val credentialsManager: CredentialsManager
) : UserSession {

    override fun isLoggedIn(): Boolean {
        // Delegate to CredentialsManager for authentication state: a user's tokens, not the
        // anonymous ones (the identity server's are JWTs, as OAuthController tells them apart)
        return credentialsManager.getCredentials().run { isComplete && isRefreshTokenJwt }
    }

    override fun getUserId(): String {
        return userNameProvider.userId
    }

    override fun getUserUuid(): String? {
        return userNameProvider.userUuid
    }

    override fun getUserName(): String {
        return userNameProvider.userName
    }

    override fun getSessionToken(): String? {
        return credentialsManager.getCredentials().accessToken
    }
}
