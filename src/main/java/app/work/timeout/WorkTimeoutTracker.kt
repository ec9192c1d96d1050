/*
 * Arms a delayed stop for each started work token and disarms it on request. schedule keeps the
 * token's Runnable in a lock-guarded map before handing it to the RunnableScheduler with the
 * timeout delay. cancel takes that same Runnable back out and cancels it.
 */
package app.work.timeout

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class WorkTimeoutTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    fun schedule(token: StartStopToken) {
        // Stops the work once the timeout has passed, unless cancelled before
        val runnable = Runnable {
            stopWork(token)
        }

        synchronized(lock) {
            // Stored before scheduling, so a cancel for this token that comes right after schedule
            // finds it.
            runnables[token] = runnable
        }

        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        // remove gives null for an unknown token, and then the scheduler cancel is skipped.
        synchronized(lock) {
            runnables.remove(token)
        }?.also {
            runnableScheduler.cancel(it)
        }
    }

    private fun stopWork(token: StartStopToken) {
        launcher.stopWorkWithReason(token, 3)
    }
}
