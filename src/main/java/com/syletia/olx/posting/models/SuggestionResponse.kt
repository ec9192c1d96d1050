/*
 * Serializable suggestion payload whose parameters stay raw JSON and default to null when absent.
 */
package com.syletia.olx.posting.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class SuggestionResponse(
    val id: String,
    val model: String,
    val parameters: JsonObject? = null,
)
