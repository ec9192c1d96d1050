/*
 * Implements the session-clearing hook of AuthSessionRefresher by reporting a logout event to the
 * Braze tracker.
 */
package com.norravia.auth.login

import com.norravia.common.auth.AuthSessionRefresher
import tracking.BrazeTracker

class BrazeLogoutInitializer(
    private val brazeTracker: BrazeTracker
) : AuthSessionRefresher {
    override suspend fun clearSession() {
        brazeTracker.trackLogout()
    }
}
