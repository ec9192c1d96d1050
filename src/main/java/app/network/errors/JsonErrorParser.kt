/*
 * Decodes the error body of a Retrofit HttpException with one lazily built, lenient Json instance,
 * and checks a response for the maintenance header.
 */
package app.network.errors

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import retrofit2.HttpException

// Shared Json instance used to decode HTTP error bodies.
private val jsonLazy = lazy { createJson() }
val json: Json get() = jsonLazy.value

fun <T> HttpException.parseErrorBody(deserializer: DeserializationStrategy<T>): T? =
    runCatching {
        // A missing response or body makes requireNotNull throw, and runCatching turns that or any
        // decode failure into null.
        val jsonString = requireNotNull(response()?.errorBody()?.string())
        json.decodeFromString(deserializer, jsonString)
    }.getOrNull()

fun HttpException.isMaintenance(): Boolean =
    response()?.hasMaintenanceHeader() == true

private fun createJson() = Json {
    configureJson()
}

private fun JsonBuilder.configureJson() {
    ignoreUnknownKeys = true
    coerceInputValues = true
}
