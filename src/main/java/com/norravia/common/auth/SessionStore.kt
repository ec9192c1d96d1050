package com.norravia.common.auth

/** Starts and ends the signed-in user's session (LoginManagerImpl). */
interface SessionStore {
    suspend fun saveSession(credentials: Credentials)

    suspend fun loadSession()
}
