/*
 * Stores or clears a login session and passes the change to every registered session refresher.
 * saveSession saves credentials, runs each refresher's refreshSession concurrently and waits for
 * all of them, then publishes the login-success event and logs "Login". loadSession runs each
 * clearSession concurrently, then clears credentials, publishes logout and logs "Logout". A
 * failing refresher is recorded with the bug tracker and does not stop the other refreshers or the
 * steps after them.
 */
package com.norravia.auth.login

import com.norravia.common.auth.CredentialsManager
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.AuthSessionRefresher
import com.norravia.common.auth.SessionStore
import com.norravia.common.auth.UserSessionEvents
import com.norravia.common.util.BugTracker
import tracking.TrackerSession
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class LoginManagerImpl(
    private val credentialsManager: CredentialsManager,
    private val userSessionEvents: UserSessionEvents,
    private val bugTrackerInterface: BugTracker,
    private val initializers: TrackerSession<Set<AuthSessionRefresher>>
) : SessionStore {

    override suspend fun saveSession(credentials: Credentials) {
        // coroutineScope makes the call return only after every async child has finished.
        coroutineScope {
            credentialsManager.saveCredentials(credentials)
            // Initializers run concurrently; their failures are reported, not rethrown
            initializers.get()
                .map {
                    async {
                        runCatching {
                            it.refreshSession()
                        }.onFailure {
                            bugTrackerInterface.recordException(it as Exception)
                        }
                    }
                }.awaitAll()
            // This runs only after awaitAll, so the event comes after every refresher has
            // completed or had its failure recorded.
            userSessionEvents.publishLoginFormSuccess()
            bugTrackerInterface.log("Login")
        }
    }

    override suspend fun loadSession() {
        coroutineScope {
            initializers.get()
                .map {
                    async {
                        runCatching {
                            it.clearSession()
                        }.onFailure {
                            bugTrackerInterface.recordException(it as Exception)
                        }
                    }
                }.awaitAll()
            // Credentials are cleared only after all the refreshers' clearSession calls have
            // finished.
            credentialsManager.clearCredentials()
            userSessionEvents.publishLogout()
            bugTrackerInterface.log("Logout")
        }
    }
}
