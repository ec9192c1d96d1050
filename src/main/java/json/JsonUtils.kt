package json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** Small kotlinx.serialization JSON helpers under the names the last-search mapping calls. */
object JsonUtils {
    fun intToJson(value: Int): JsonElement = JsonPrimitive(value)

    fun stringToJson(value: String): JsonElement = JsonPrimitive(value)

    /** Throws IllegalArgumentException when the element is not a primitive. */
    fun asPrimitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive
}
