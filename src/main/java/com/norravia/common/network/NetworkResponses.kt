/*
 * Retrofit Response helpers that pull the body out or turn failures into exceptions, sharing one
 * lenient Json instance that decodes error bodies into BaseErrorResponse and ignores unknown keys.
 */
package com.norravia.common.network

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import retrofit2.HttpException
import retrofit2.Response

object NetworkResponses {

    /**
     * PublishedApi lets the public inline errorOrThrow reach this internal instance from calling
     * modules.
     */
    @PublishedApi
    internal val json = Json { configureJson() }

    /**
     * A 404 gives null; any other code returns body(), which Retrofit leaves null for unsuccessful
     * responses.
     */
    fun <T : Any> Response<T>.bodyOrNull(): T? =
        if (isNotFound) null
        else body()

    inline fun <reified T : Any> Response<T>.bodyOrThrow(): T = when {
        isSuccessful -> body()!!
        else -> throw HttpException(this)
    }

    /**
     * Returns the body when successful; otherwise throws [FieldValidationException]
     * built from the error body.
     */
    inline fun <reified T : Any> Response<T>.errorOrThrow(): T = when {
        isSuccessful -> body()!!
        else -> {
            // string() consumes the error body, so it can be read only once.
            val errorString = errorBody()?.string()
            when {
                errorString.isNullOrEmpty() -> throw FieldValidationException(message())
                else -> {
                    val error = json.decodeFromString<BaseErrorResponse>(errorString).error
                    // Validation entries missing field or title are dropped; a later duplicate
                    // field overwrites an earlier one in toMap.
                    val fieldErrors = error.validation?.mapNotNull {
                        when {
                            it.field != null && it.title != null -> it.field to it.title
                            else -> null
                        }
                    }?.toMap().orEmpty()
                    throw FieldValidationException(
                        message = error.detail,
                        errorFields = fieldErrors
                    )
                }
            }
        }
    }

    val <T : Any> Response<T>.isNotFound: Boolean
        get() = code() == 404

    val <T : Any> Response<T>.isNoContent: Boolean
        get() = code() == 204

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
