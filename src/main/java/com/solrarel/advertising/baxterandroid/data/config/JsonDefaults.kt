package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.json.JsonObject

/** The empty JSON block that absent config keys fall back to. */
object JsonDefaults {
    fun empty(): JsonObject = JsonObject(emptyMap())
}

fun emptyJsonObject(): JsonObject = JsonDefaults.empty()
