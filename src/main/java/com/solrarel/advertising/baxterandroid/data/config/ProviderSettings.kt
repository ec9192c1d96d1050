/*
 * Groups the client and googleads provider settings, each falling back to a default instance when
 * its key is missing.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
class ProviderSettings(
    val client: ClientProviderSettings = ClientProviderSettings(),
    val googleads: GoogleProviderSettings = GoogleProviderSettings()
)
