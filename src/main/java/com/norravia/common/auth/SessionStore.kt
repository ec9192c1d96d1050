package com.norravia.common.auth

/** Where the signed-in session is kept: saved on login, cleared (logged out) by [loadSession]. */
interface SessionStore {
    suspend fun saveSession(credentials: Credentials)

    suspend fun loadSession()
}
