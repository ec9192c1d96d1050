/*
 * Serializable settings holding one currency value, which stays empty when the decoded JSON omits
 * it.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
class AppSettings(
    val currency: String = "",
)
