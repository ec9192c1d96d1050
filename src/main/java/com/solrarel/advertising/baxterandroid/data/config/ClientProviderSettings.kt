/*
 * Holds the core and targeting provider settings as raw JSON objects, each empty by default, next
 * to a typed Core shape.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class ClientProviderSettings(
    val core: JsonObject = JsonObject(mapOf()),
    val targeting: JsonObject = JsonObject(mapOf())
) {
    /**
     * Every Core field defaults to an empty string, so decoding an object that lacks any of these
     * keys still succeeds.
     */
    @Serializable
    data class Core(
        val type: String = "",
        val img: String = "",
        val link: String = "",
        val label: String = "",
        val tracker: String = "",
        val color: String = "",
        val backgroundColor: String = "",
        val gravity: String = ""
    )
}
