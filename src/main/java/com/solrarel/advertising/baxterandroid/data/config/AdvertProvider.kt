/*
 * Serializable provider model; defaults let absent JSON keys decode to empty settings and an empty
 * account id.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
data class AdvertProvider(
    val settings: Settings = Settings()
) {
    @Serializable
    data class Settings(
        val accountId: String = ""
    )
}
