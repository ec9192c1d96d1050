/*
 * Helpers that turn request failures into ObservedAdsException, taking the server's detail text
 * from the error body when there is one.
 */
package com.norravia.listing.favorites

import android.content.Context
import app.core.util.errorMessage
import com.norravia.listing.observed.ObservedAdsException
import app.network.errors.parseErrorBody
import retrofit2.HttpException

fun Throwable.isConflict(): Boolean {
    return this is HttpException && this.code() == 409
}

fun Throwable.toObservedAdsException(context: Context, isLimitExceeded: Boolean = false): ObservedAdsException {
    // An exception that is already converted is returned unchanged, so converting twice never
    // nests it.
    if ((this is ObservedAdsException)) return this

    return ObservedAdsException(
        message = this.errorMessage(context) { parseNetworkError(it as HttpException) },
        limit = isLimitExceeded,
        cause = this
    )
}

/**
 * Yields null when parsing gives no body, no error or no detail.
 */
fun parseNetworkError(throwable: HttpException): String? {
    return throwable.parseErrorBody(ObservedAdErrorResponse.serializer())?.error?.detail
}
