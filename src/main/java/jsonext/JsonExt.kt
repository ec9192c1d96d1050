package jsonext

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The element's entries when it is a JSON object; null for arrays, primitives and JSON null. */
fun JsonElement.toMapOrNull(): Map<String, JsonElement>? = this as? JsonObject
