/*
 * Converts a Retrofit HTTP error into a user-accounts exception by decoding its error body with a
 * shared, lazily built JSON parser that tolerates loose syntax and unknown fields.
 */
package com.norravia.useraccounts.data

import java.net.HttpURLConnection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import retrofit2.HttpException

private val json: Json by lazy { createJson() }

private fun createJson() = Json { configureJson(this) }

private fun configureJson(builder: JsonBuilder) {
    builder.isLenient = true
    builder.ignoreUnknownKeys = true
}

/**
 * Throws IllegalStateException when there is no response or error body; the branch keys on the
 * code field decoded from the body, so a body code of 403 becomes UserAlreadyDeclaredException
 * whatever the HTTP status.
 */
internal fun HttpException.toUserAccountsException() =
    checkNotNull(response()?.errorBody()?.string()).let { body ->
        json.decodeFromString(ErrorResponse.serializer(), body).let { errorResponse ->
            if (errorResponse.code == HttpURLConnection.HTTP_FORBIDDEN) {
                UserAccountsException.UserAlreadyDeclaredException
            } else {
                UserAccountsException.GeneralException(errorResponse.code, errorResponse.message, this)
            }
        }
    }
