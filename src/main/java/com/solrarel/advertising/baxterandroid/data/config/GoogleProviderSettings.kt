/*
 * Holds Google ad sizes, path and targeting as raw JSON objects, each with a default when missing;
 * Path decodes one pattern string.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class GoogleProviderSettings(
    val sizes: JsonObject = emptyJsonObject(),
    val path: JsonObject = emptyJsonObject(),
    val targeting: JsonObject = emptyJsonObject()
) {
    @Serializable
    class Path(
        val pattern: String = ""
    )
}
