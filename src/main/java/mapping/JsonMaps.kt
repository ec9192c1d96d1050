package mapping

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/*
 * A JSON object as plain values (the same rules as listing.mapping's internal toJsonMap, which
 * stands in a file that is not yet compiled): objects and arrays nest, null stays null,
 * every other value is its text.
 */

fun JsonObject.toJsonMap(): Map<String, Any?> = mapValues { (_, element) -> element.toPlainValue() }

private fun kotlinx.serialization.json.JsonElement.toPlainValue(): Any? = when (this) {
    is JsonObject -> toJsonMap()
    is JsonArray -> map { it.toPlainValue() }
    JsonNull -> null
    is JsonPrimitive -> content
}
