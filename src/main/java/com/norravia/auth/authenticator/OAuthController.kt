/*
 * Turns stored tokens into usable credentials. getValidCredentials reads the stored tokens and,
 * under a lock, either exchanges the refresh token or falls back to anonymous login, then saves
 * the result. exchangeRefreshToken picks the JWT or anonymous refresh path from the stored
 * credentials. On invalid_grant or invalid_scope it stores an anonymous login before rethrowing.
 * loginAsAnonymous can also open the login screen, for example when a signed-in user drops to
 * anonymous or anonymous login is unavailable.
 */
package com.norravia.auth.authenticator

import android.content.Context
import app.auth.anonymous.AnonymousAuthRepository
import app.navigation.IntentFactory
import app.navigation.withNewTaskFlags
import com.norravia.auth.usecase.RefreshTokenUseCase
import com.norravia.auth.utils.OAuthErrorUtils
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsManager
import com.norravia.common.auth.SessionStore
import com.norravia.common.util.BugTracker
import core.util.UserSession
import dispatchers.AppCoroutineDispatchers
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Provider
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OAuthController(
    private val context: Context,
    private val credentialsManager: CredentialsManager,
    private val anonymousCredentialsUseCase: AnonymousAuthRepository,
    private val anonymousLoginEnabled: Boolean,
    private val loginManager: SessionStore,
    private val userSession: UserSession,
    private val oAuthErrorUtils: OAuthErrorUtils,
    private val ciamRefreshTokenUseCase: Provider<RefreshTokenUseCase>,
    private val bugTracker: BugTracker,
    dispatchers: AppCoroutineDispatchers,
) {
    /**
     * Serializes token exchange and anonymous login across threads calling getValidCredentials.
     */
    private val refreshLock = ReentrantLock()
    /**
     * Work launched here runs on the main dispatcher without blocking the caller.
     */
    private val scope = CoroutineScope(dispatchers.main)

    /**
     * Refresh the current credentials with the given refresh token.
     */
    fun exchangeRefreshToken(refreshToken: String): Credentials {
        val result = runCatching {
            val credentials = credentialsManager.getCredentials()
            // The stored credentials, not the argument, decide which refresh path handles the
            // token.
            if (credentials.isRefreshTokenJwt) {
                ciamRefreshTokenUseCase.get().refreshToken(refreshToken)
            } else {
                anonymousCredentialsUseCase.refreshToken(refreshToken)
            }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            exception as Exception
            // True when the failure's cause carries one of these OAuth error codes, meaning the
            // refresh token can no longer be used.
            val invalidRefreshToken =
                oAuthErrorUtils.isErrorOfCauseType(exception, "invalid_grant", "invalid_scope")

            if (invalidRefreshToken) {
                bugTracker.log("Invalid refresh token")
                // The stored credentials are replaced here, but the exception below still
                // propagates, so getValidCredentials skips its own save.
                credentialsManager.saveCredentials(loginAsAnonymous())
            }

            val controllerException = OAuthControllerException(exception)
            // Rejected refresh tokens are only logged, while other failures are reported.
            if (!invalidRefreshToken) {
                bugTracker.report(controllerException)
            }

            throw controllerException
        }
        return result.getOrThrow()
    }

    fun loginAsAnonymous(): Credentials {
        val isLoggedUser = userSession.isLoggedIn()
        if (isLoggedUser) {
            // The session reload is fire-and-forget and may finish after this method returns.
            scope.launch {
                loginManager.loadSession()
            }
        }
        return if (anonymousLoginEnabled) {
            runCatching {
                if (isLoggedUser) {
                    startLoginActivity()
                }
                bugTracker.log("Anonymous login")
                anonymousCredentialsUseCase.fetchAnonymousToken()
            }.getOrElse {
                startLoginActivity()
                Credentials()
            }
        } else {
            startLoginActivity()
            Credentials()
        }
    }

    fun startLoginActivity() {
        val intent = IntentFactory.createLoginIntent(context).withNewTaskFlags()
        context.startActivity(intent)
    }

    fun getValidCredentials(): Credentials {
        val result: Credentials
        val credentials = credentialsManager.getCredentials()
        val refreshToken = credentials.refreshToken
        val accessToken = credentials.accessToken
        // The tokens tested inside were read before the lock was taken.
        refreshLock.withLock {
            result = if (refreshToken != null && accessToken != null) {
                exchangeRefreshToken(refreshToken)
            } else {
                loginAsAnonymous()
            }
        }
        // Reached only when no exception came out of the locked block.
        credentialsManager.saveCredentials(result)
        return result
    }

    /**
     * Subclasses IOException, so callers see a failed exchange as an I/O error.
     */
    class OAuthControllerException(cause: Throwable) : IOException("Cannot exchange access token", cause)
}
