package com.norravia.common.auth

/** Where the signed-in user's OAuth tokens are kept between runs. */
interface CredentialsManager {
    fun getCredentials(): Credentials

    fun setAccessToken(accessToken: String?)

    fun setRefreshToken(refreshToken: String?)

    fun saveCredentials(credentials: Credentials)

    fun clearCredentials()
}
