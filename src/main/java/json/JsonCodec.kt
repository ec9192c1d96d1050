package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The app's JSON set-up (kotlinx.serialization): unknown keys are ignored, as the services add
 * fields, and absent nullable fields are left out of what is written.
 */
object JsonCodec {
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    val serializersModule: SerializersModule get() = json.serializersModule

    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T = json.decodeFromString(deserializer, string)
}
