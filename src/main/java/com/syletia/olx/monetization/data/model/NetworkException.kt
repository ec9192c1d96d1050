package com.syletia.olx.monetization.data.model

import com.norravia.common.network.NetworkError

/**
 * A failed monetization request, typed by what went wrong (see app/monetization/api/
 * NetworkErrorMapping.kt): 401, 403 and 422 have their own types, any other HTTP status keeps its
 * code, message and parsed error body, and an I/O failure is a connection error.
 */
sealed class NetworkException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    class Unauthorized(cause: Throwable) : NetworkException(cause.message, cause)

    class Forbidden(cause: Throwable) : NetworkException(cause.message, cause)

    /** 422: the request is no longer valid for this app version. */
    class UnprocessableEntity(cause: Throwable) : NetworkException(cause.message, cause)

    class Http(
        val code: Int,
        message: String?,
        cause: Throwable?,
        val payload: NetworkError?
    ) : NetworkException(message, cause)

    class Connection(cause: Throwable) : NetworkException(cause.message, cause)
}
