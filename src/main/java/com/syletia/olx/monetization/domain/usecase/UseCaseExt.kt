package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.toNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every Throwable is caught and mapped through toNetworkException, so callers only receive
 * Results.
 */
suspend fun <T> safeCall(function: suspend () -> T): Result<T> {
    return try {
        Result.success(function())
    } catch (t: Throwable) {
        Result.failure(t.toNetworkException())
    }
}

suspend fun <T> safeIOCall(body: suspend () -> T): Result<T> {
    return withContext(Dispatchers.IO) {
        safeCall(body)
    }
}
