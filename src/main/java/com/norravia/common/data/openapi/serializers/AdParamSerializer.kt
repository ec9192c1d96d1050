/*
 * Turns an ad parameter's JSON object into an AdParam and back, working on JSON trees rather than
 * on fields. For that reason it works only with a Json format, which supplies the JsonDecoder and
 * JsonEncoder that it casts to. Decoding turns the "value" object into plain Kotlin values through
 * plain, and encoding rebuilds JSON from them through element. A round trip can change a value's
 * form: an unquoted 5 comes back as a Long, and any value of another type is written as its text.
 */
package com.norravia.common.data.openapi.serializers

import com.norravia.common.data.openapi.parameters.AdParam
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * An ad parameter as JSON: {"key", "name", "type", "value": {...}}; the value object becomes a map
 * of plain values (strings, numbers, booleans, lists and maps).
 */
object AdParamSerializer : KSerializer<AdParam> {

    /**
     * The parameter's shape is free-form JSON, so the descriptor is taken from JsonObject.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AdParam {
        // The parameter must be a JSON object; the cast throws for any other element.
        val json = (decoder as JsonDecoder).decodeJsonElement() as JsonObject
        // A missing "value", or one that is not an object, becomes an empty map. A missing "key"
        // or "type" becomes "", and a JSON null "name" becomes null.
        val value = json["value"] as? JsonObject
        return AdParam(
            key = json["key"]?.jsonPrimitive?.content.orEmpty(),
            name = (json["name"] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content,
            type = json["type"]?.jsonPrimitive?.content.orEmpty(),
            value = HashMap(value?.mapValues { plain(it.value) }.orEmpty()),
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AdParam) {
        // A null name is written as JSON null, since JsonPrimitive of a null String gives
        // JsonNull.
        val json = JsonObject(
            mapOf(
                "key" to JsonPrimitive(value.key),
                "name" to JsonPrimitive(value.name),
                "type" to JsonPrimitive(value.type),
                "value" to JsonObject(value.value.mapValues { element(it.value) }),
            )
        )
        (encoder as JsonEncoder).encodeJsonElement(json)
    }

    /**
     * The checks run in order, so a quoted "true" or "5" stays a String. An unquoted true becomes
     * a Boolean, 5 a Long and 5.5 a Double.
     */
    private fun plain(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> when {
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            element.longOrNull != null -> element.longOrNull
            else -> element.doubleOrNull
        }
        is JsonArray -> element.map { plain(it) }
        is JsonObject -> element.mapValues { plain(it.value) }
    }

    /**
     * The inverse of plain. Map keys are written as their toString text.
     */
    private fun element(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is List<*> -> JsonArray(value.map { element(it) })
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to element(it.value) })
        else -> JsonPrimitive(value.toString())
    }
}
