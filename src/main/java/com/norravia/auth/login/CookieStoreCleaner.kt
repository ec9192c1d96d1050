/*
 * On session clearing, this removes every cookie from the given CookieManager's cookie store. Any
 * failure during removal is caught and sent to the bug tracker instead of propagating.
 */
package com.norravia.auth.login

import com.norravia.common.auth.AuthSessionRefresher
import com.norravia.common.util.BugTracker
import java.net.CookieManager

class CookieStoreCleaner(
    private val cookieManager: CookieManager,
    private val bugTracker: BugTracker
) : AuthSessionRefresher {
    override suspend fun clearSession() {
        runCatching {
            cookieManager.cookieStore.removeAll()
        }.onFailure {
            bugTracker.reportException(it as Exception)
        }
    }
}
