package com.norravia.common.auth

/**
 * What a part of the app does when a user logs in ([refreshSession]) and logs out
 * ([clearSession]); each does nothing unless the part overrides it.
 */
interface AuthSessionRefresher {
    suspend fun refreshSession() {}

    suspend fun clearSession() {}
}
