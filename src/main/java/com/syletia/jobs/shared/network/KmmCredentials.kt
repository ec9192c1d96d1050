/*
 * Pairs a refresh token and an access token, and either may be null.
 */
package com.syletia.jobs.shared.network

data class KmmCredentials(
    val refreshToken: String?,
    val accessToken: String?,
)
