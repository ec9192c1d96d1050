/*
 * Lets concurrent callers share one running call to a suspend service, and reuses its result until
 * it is older than maxAgeMillis. getCachedResponse picks or starts the deferred under the mutex,
 * then awaits it after the lock is released. The deferred stores its start time in lastUpdated
 * when the service returns.
 */
package com.norravia.bratevo.impl.data.cache

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ServiceCache<T>(
    private val service: suspend () -> T,
    private val timeProvider: () -> Long,
    private val maxAgeMillis: Long = TimeUnit.SECONDS.toMillis(1),
) {
    private lateinit var responseDeferred: Deferred<T>
    private var lastUpdated: Long = 0
    private val mutex = Mutex()

    private suspend fun invokeService() = service.invoke()

    private fun CoroutineScope.createAsync(): Deferred<T> =
        // Runs under its own Job, so one caller's cancellation does not cancel the shared request.
        async(Job()) {
            // The age is counted from the moment the request was started.
            val timeCache = timeProvider()
            val response = invokeService()
            mutex.withLock {
                lastUpdated = timeCache
            }
            response
        }


    suspend fun getCachedResponse(): T = coroutineScope {
        mutex.withLock {
            // With maxAgeMillis 1000 and a request started at 5000, a call at 5900 reuses it and a
            // call at 6100 starts a new one; a request that is still running is joined whatever
            // its age.
            if (!hasResponse() || (!isResponseActive() && isExpired())) {
                responseDeferred = createAsync()
            }
            responseDeferred
        }.await()
    }

    suspend fun getResponse(): T = getCachedResponse()

    private fun hasResponse() = ::responseDeferred.isInitialized
    private fun isResponseActive() = responseDeferred.isActive
    private fun isExpired() = timeProvider() > lastUpdated + maxAgeMillis
}
