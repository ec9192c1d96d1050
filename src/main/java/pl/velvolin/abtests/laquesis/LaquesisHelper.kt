/*
 * Lets coroutines wait up to five seconds for Laquesis to become ready. The listener prefetches
 * the login URL and completes a Job. Waiters join that Job, and a timeout completes it itself and
 * logs the failure.
 */
package pl.velvolin.abtests.laquesis

import com.norravia.common.util.BugTracker
import com.syletia.laquesis.main.Laquesis
import auth.session.AuthUrlLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class LaquesisHelper(
    private val bugTracker: BugTracker,
    private val loginUrlPrefetcher: AuthUrlLauncher,
) {
    // Completed once Laquesis reports it is ready
    private val scope = Job()

    val onReadyListener = Laquesis.OnReadyListener {
        onReady()
    }

    private fun onReady() {
        loginUrlPrefetcher.prefetch()
        scope.complete()
    }

    suspend fun waitUntilReadyOrTimeout() {
        if (Laquesis.isReady()) {
            return
        }

        try {
            withTimeout(TIME_OUT) {
                scope.join()
            }
        } catch (e: TimeoutCancellationException) {
            // Completing here makes later waits return at once; a late onReady still prefetches,
            // but its complete() has no further effect.
            scope.complete()
            bugTracker.logException(LaquesisTimeoutException(e))
        }
    }

    class LaquesisTimeoutException(cause: Throwable) : Exception("Laquesis.isReady timeout", cause)

    companion object {
        /**
         * Milliseconds, as withTimeout expects.
         */
        private const val TIME_OUT = 5000L
    }
}
