/*
 * Encodes a Part to a JSON string with kotlinx.serialization, or returns an empty string for a
 * null part.
 */
package com.norravia.motors_parts_module.impl.domain.entities.mapper

import com.norravia.motors_parts_module.impl.domain.entities.Part
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object WidgetMapper {

    @OptIn(ExperimentalSerializationApi::class)
    fun stringifyParts(part: Part?): String {
        // A new Json instance is built on every call; both options here affect decoding, not
        // encoding.
        val serializer = Json { ignoreUnknownKeys = true; coerceInputValues = true }
        return part?.let { serializer.encodeToString(Part.serializer(), it) } ?: ""
    }
}
