package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.toNetworkException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every Throwable except CancellationException is caught and mapped through toNetworkException,
 * so callers only receive Results.
 */
suspend fun <T> safeCall(function: suspend () -> T): Result<T> {
    return try {
        Result.success(function())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Result.failure(t.toNetworkException())
    }
}

suspend fun <T> safeIOCall(body: suspend () -> T): Result<T> {
    return withContext(Dispatchers.IO) {
        safeCall(body)
    }
}
