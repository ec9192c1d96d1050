/*
 * Lists the status codes treated as unauthorized and a retry limit that defaults to two.
 */
package com.syletia.jobs.shared.network

data class ApolloAuthRetryConfig(
    val unauthorizedCodes: List<Int>,
    val maxRetries: Int = 2,
)
