/*
 * Turns a Throwable into the module's exception types. HTTP errors are mapped by status code, IO
 * failures become connection errors, and anything else is wrapped as generic. For HTTP codes
 * without a dedicated type, it also tries to parse the error body into a NetworkError payload.
 */
package app.monetization.api

import com.norravia.common.network.BaseErrorResponse
import com.norravia.common.network.NetworkError
import com.norravia.common.network.toNetworkError
import com.syletia.olx.monetization.data.model.GenericException
import com.syletia.olx.monetization.data.model.NetworkException

import java.io.IOException

import kotlinx.serialization.json.Json

import okhttp3.ResponseBody

import retrofit2.HttpException

fun Throwable.toNetworkException(): Exception =
    when (this) {
        is HttpException -> {
            // A 404, for example, falls through to Http carrying code 404, the response message
            // and any parsed payload.
            when (val code = code()) {
                401 -> NetworkException.Unauthorized(this)
                403 -> NetworkException.Forbidden(this)
                422 -> NetworkException.UnprocessableEntity(this)
                else -> NetworkException.Http(
                    code = code,
                    message = response()?.message(),
                    cause = this,
                    payload = response()?.errorBody()?.parseErrorResponse()
                )
            }
        }

        is IOException -> NetworkException.Connection(this)
        else -> GenericException(cause = this)
    }

/**
 * Any failure to decode yields a null payload instead of throwing, and unknown JSON keys are
 * ignored. string() consumes the body, so it can be read only once.
 */
fun ResponseBody.parseErrorResponse(): NetworkError? = runCatching {
    Json {
        ignoreUnknownKeys = true
    }.decodeFromString(BaseErrorResponse.serializer(), this.string())
}
    .getOrNull()
    ?.toNetworkError()
