/*
 * Sorts failures from network calls into numeric categories and pulls a structured error out of an
 * HTTP error body. Decoding uses one lazily built Json that ignores unknown keys and accepts
 * lenient input.
 */
package com.norravia.chat.utils

import com.norravia.chat.models.ChatErrorResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import retrofit2.HttpException

object ChatErrorParser {

    val json by lazy { createJson() }

    private fun createJson(): Json = Json {
        configureJson()
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Returns 1 for an unknown host, whether thrown directly or as the cause, and for a socket
     * timeout. It returns 2 for a serialization failure and 0 for anything else, including null.
     */
    fun classifyError(e: Throwable?): Int = when {
        e is UnknownHostException -> 1
        e?.cause is UnknownHostException -> 1
        e is SocketTimeoutException -> 1
        e is SerializationException -> 2
        else -> 0
    }

    fun Throwable.parseChatError(): ChatErrorResponse.ChatError? =
        (this as? HttpException)?.let {
            it.parseErrorBody(ChatErrorResponse.serializer())
        }?.error

    /**
     * Every failure returns null: no response, no error body (requireNotNull throws inside
     * runCatching), or a body that doesn't decode.
     */
    private fun <T : Any> HttpException.parseErrorBody(
        serializer: DeserializationStrategy<T?>
    ): T? = runCatching {
        val raw = requireNotNull(response()?.errorBody()?.string())

        json.decodeFromString(serializer, raw)
    }.getOrNull()
}
