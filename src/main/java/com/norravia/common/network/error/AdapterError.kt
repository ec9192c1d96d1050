/*
 * Carries a failed call's status, maintenance flag and raw error body. Callers can decode that
 * body with any kotlinx.serialization deserializer, using a lenient Json that ignores unknown
 * keys. A status of -1 marks failures with no HTTP response, such as IO or parsing errors.
 */
package com.norravia.common.network.error

import kotlinx.serialization.json.Json
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException

/**
 * Common Retrofit call exception returned by a SynchronousCallAdapterFactory.
 * Indicates about server-powered errors like IO, serialization and HTTP errors.
 */
class AdapterError(
    val status: Int = -1,
    val maintenance: Boolean = false,
    private val errorBody: String? = null,
    private val url: String? = null,
    private val headers: String? = null,
    throwable: Throwable? = null
) : RuntimeException(throwable) {

    private val json: Json by lazy {
        createJson()
    }

    /**
     * Returns null both when there is no error body and when decoding throws a
     * SerializationException.
     */
    fun <T> deserializeBody(deserializer: DeserializationStrategy<T>): T? {
        return errorBody?.let {
            try {
                json.decodeFromString(deserializer, it)
            } catch (e: SerializationException) {
                null
            }
        }
    }

    override val message: String?
        get() = if (status != -1) "$status ${super.message}" else super.message

    private companion object {
        fun createJson(): Json {
            return Json {
                ignoreUnknownKeys = true
                isLenient = true
            }
        }
    }
}
