package com.norravia.motors_parts_module.infrastructure.repository

import kotlinx.coroutines.CancellationException

/* Runs one call of the car-parts module's repositories (written from its callers: they wrap their provider's call in it; DialogPresenter reads a failure as an InfraException whose cause is the call's error). */
suspend fun <T> executeRequest(request: suspend () -> T): T = try {
    request()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    throw InfraException(e)
}
