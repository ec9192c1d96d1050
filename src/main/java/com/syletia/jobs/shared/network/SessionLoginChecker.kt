/*
 * Answers LoginChecker queries by asking UserSession directly each time, without caching the
 * result.
 */
package com.syletia.jobs.shared.network

import core.util.UserSession

class SessionLoginChecker(
    private val userSession: UserSession,
) : LoginChecker {

    override fun isLoggedIn(): Boolean {
        return userSession.isLoggedIn()
    }
}
