package com.norravia.fcm.handler

/** Binds the device's push token to the signed-in user, and keeps the token last bound. */
interface FcmTokenHandler {
    /** Binds the current token when it changed or its binding is old; fails when binding fails. */
    suspend fun registerFcmToken(): Result<Unit>

    /** The token last stored, or "" when there is none. */
    fun getToken(): String

    fun clearToken()
}
