/*
 * Adapts a CredentialsExchange into a CredentialsProvider by copying the refresh and access tokens
 * from each exchange response into KmmCredentials.
 */
package com.syletia.jobs.shared.network

import com.norravia.common.auth.CredentialsExchange

class AuthCredentialsProvider(
    private val credentialsExchange: CredentialsExchange,
) : CredentialsProvider {

    /**
     * Reads through getCredentials, while fetchCredentials below goes through refreshCredentials.
     */
    override suspend fun getStoredCredentials(): KmmCredentials {
        val response = credentialsExchange.getCredentials()
        return KmmCredentials(
            refreshToken = response.refreshToken,
            accessToken = response.accessToken,
        )
    }

    /**
     * Maps the refreshCredentials response field for field, in the same way as
     * getStoredCredentials.
     */
    override suspend fun fetchCredentials(): KmmCredentials {
        val response = credentialsExchange.refreshCredentials()
        return KmmCredentials(
            refreshToken = response.refreshToken,
            accessToken = response.accessToken,
        )
    }
}
