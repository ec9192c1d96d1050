/*
 * Holds an API error and decodes it with a custom serializer that reads the JSON into
 * CPRestErrorApiModel and copies the fields across, flattening errors into a string map. Encoding
 * is not supported, and decoding never sets exception.
 */
package com.syletia.jobs.candidateprofile.impl.network.rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = CPRestError.CPRestErrorSerializer::class)
data class CPRestError(
    val status: Int? = null,
    val title: String? = null,
    val detail: String? = null,
    val errors: Map<String, String>? = null,
    val exception: Throwable? = null) {

    // Backing model for serialization - matches API response structure
    @Serializable
    internal data class CPRestErrorApiModel(
        val status: Int? = 0,
        val title: String? = null,
        val detail: String? = null,
        val errors: JsonElement? = null,
    )

    class CPRestErrorSerializer : KSerializer<CPRestError> {
        /**
         * Reusing the backing model's descriptor gives this serializer the same JSON field names
         * as CPRestErrorApiModel.
         */
        override val descriptor: SerialDescriptor = CPRestErrorApiModel.serializer().descriptor

        override fun deserialize(decoder: Decoder): CPRestError {
            // A missing status decodes as 0 here, not null, and that 0 is copied into the result.
            val apiModel = CPRestErrorApiModel.serializer().deserialize(decoder)
            return CPRestError(
                status = apiModel.status,
                title = apiModel.title,
                detail = apiModel.detail,
                errors = apiModel.errors.asStringMap()
            )
        }

        private fun JsonElement?.asStringMap(): Map<String, String>? {
            // Only a JSON object yields a map. For example, {"errors":{"email":"invalid"}} gives
            // {email=invalid}, while an array or a missing errors field gives null. A nested
            // object or array as a value makes jsonPrimitive throw.
            val jsonObject = this as? JsonObject ?: return null
            return jsonObject.toMap().mapValues { (_, element) -> element.jsonPrimitive.content }
        }

        override fun serialize(encoder: Encoder, value: CPRestError) {
            throw UnsupportedOperationException()
        }
    }
}
