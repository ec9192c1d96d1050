package com.norravia.common.auth

/** A part of the app that keeps per-user data: refreshed after login, cleared on logout. */
interface AuthSessionRefresher {
    suspend fun refreshSession() {}

    suspend fun clearSession() {}
}
