/*
 * Supplies KmmCredentials, either the stored ones or freshly fetched ones, and both calls suspend.
 */
package com.syletia.jobs.shared.network

interface CredentialsProvider {
    suspend fun getStoredCredentials(): KmmCredentials

    suspend fun fetchCredentials(): KmmCredentials
}
