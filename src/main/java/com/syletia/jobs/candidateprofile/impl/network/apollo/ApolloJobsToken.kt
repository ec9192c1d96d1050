/*
 * Holds a token whose expiry defaults to fifty minutes after construction.
 */
package com.syletia.jobs.candidateprofile.impl.network.apollo

import java.time.OffsetDateTime

data class ApolloJobsToken(
    val token: String,
    val expiry: OffsetDateTime = OffsetDateTime.now().plusMinutes(50)
)
