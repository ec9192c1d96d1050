/*
 * Lenient JSON helpers for config: a shared decoder, a recursive object merge, and a
 * primitive-content read that returns null instead of throwing.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Nulls or unknown enum values for non-null fields fall back to their defaults, and unknown keys
 * are skipped instead of failing the decode.
 */
internal val json = Json {
    coerceInputValues = true
    ignoreUnknownKeys = true
}

internal fun <T> JsonElement.decode(deserializer: DeserializationStrategy<T>) =
    json.decodeFromJsonElement(deserializer, this)

// Merges the objects in order; nested objects are merged recursively, otherwise later values win.
internal fun merge(vararg objects: JsonObject?): JsonObject {
    val map = LinkedHashMap<String, JsonElement>()
    objects.forEach { o ->
        o?.keys?.forEach { key ->
            val ourValue = map[key]
            val theirValue = o[key]

            // For example, {a:{x:1}} then {a:{y:2}} gives {a:{x:1,y:2}}, while a non-object on
            // either side is simply replaced.
            if (theirValue is JsonObject && ourValue is JsonObject)
                map[key] = merge(ourValue, theirValue)
            else
                if (theirValue != null) map[key] = theirValue
        }
    }
    return JsonObject(map)
}

/**
 * Null when the element is not a primitive, because jsonPrimitive throws in that case.
 */
internal val JsonElement.contentOrNull get() = runCatching { jsonPrimitive.content }.getOrNull()
