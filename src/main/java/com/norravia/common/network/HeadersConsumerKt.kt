package com.norravia.common.network

import retrofit2.Response

/**
 * Extracts the response body from the Response,
 * and calls setHeaderGetter with the appropriate headers value.
 *
 * Throws [retrofit2.HttpException] if the Response is unsuccessful.
 */
inline fun <reified T : Any> Response<T>.consumeHeadersWithBody(): T =
    with(NetworkResponses) {
        bodyOrThrow().also {
            if (it is RequestIdAware) {
                // Binds a lookup to this response's headers; bodies that are not RequestIdAware
                // are returned unchanged.
                it.setHeaderGetter(this@consumeHeadersWithBody.headers()::get)
            }
        }
    }

/**
 * The body of a successful Response, which may be null, after handing a [RequestIdAware] body the
 * response's headers.
 *
 * Throws [retrofit2.HttpException] if the Response is unsuccessful.
 */
fun <T> Response<T>.consumeHeaders(): T? {
    if (!isSuccessful) throw retrofit2.HttpException(this)
    return body().also {
        if (it is RequestIdAware) it.setHeaderGetter(headers()::get)
    }
}
