/*
 * Wraps a suspending call so that an HTTP error response surfaces as an AdapterError with status,
 * error body, request URL and headers, while any other exception passes through unchanged.
 */
package com.norravia.common.network.adapter

import app.network.errors.getRequestUrl
import com.norravia.common.network.error.AdapterError
import retrofit2.HttpException

/**
 * Runs [block] and rethrows an [HttpException] as an [AdapterError].
 */
suspend inline fun <T> withAdapterError(block: suspend () -> T): T {
    try {
        return block()
    } catch (e: HttpException) {
        val errorResponse = e.response()
        // Maintenance is always false here, since no response header is checked.
        throw AdapterError(
            status = e.code(),
            maintenance = false,
            errorBody = errorResponse?.errorBody()?.string(),
            url = errorResponse?.getRequestUrl(),
            headers = errorResponse?.headers()?.toString()
        )
    }
}
